/*
 * Converts Artist objects to and from JSON with Jackson's streaming API, under LoganSquare's
 * JsonMapper contract. parse loops over one JSON object and passes each key to parseField.
 * parseField sets the matching field, decodes dates through the Date mapper and the "content"
 * value through the content converter, turns the "tags" array into an int array, and hands unknown
 * keys to the BaseModel mapper. serialize writes the fields back under the same keys, then the
 * inherited id into the same object.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nl.rendaria.provider.LoganSquareContentFieldConverter;

public final class Artist$$JsonObjectMapper extends JsonMapper<Artist> {

    private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
    /**
     * One shared converter reads and writes the Content value under the "content" key.
     */
    protected static final LoganSquareContentFieldConverter contentFieldConverter = new LoganSquareContentFieldConverter();
    private static final JsonMapper<Date> dateMapper = LoganSquare.mapperFor(Date.class);

    @Override
    public Artist parse(JsonParser jsonParser) throws IOException {
        Artist object = new Artist();
        // An unadvanced parser is stepped onto its first token; a value that is not an object is
        // skipped and gives null.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // skipChildren after each field discards any nested value that parseField left unread,
        // such as an object under a key the BaseModel mapper ignores. After "tags" the parser
        // already sits on END_ARRAY, so nothing more is skipped.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(Artist object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            object.avatar = jsonParser.getValueAsString(null);
        } else if ("content".equals(fieldName)) {
            object.content = contentFieldConverter.parse(jsonParser);
        } else if ("created".equals(fieldName)) {
            object.created = dateMapper.parse(jsonParser);
        } else if ("description".equals(fieldName)) {
            object.description = jsonParser.getValueAsString(null);
        } else if ("dominant_color".equals(fieldName)) {
            object.dominantColor = jsonParser.getValueAsString(null);
        } else if ("image".equals(fieldName)) {
            object.image = jsonParser.getValueAsString(null);
        } else if ("modified".equals(fieldName)) {
            object.modified = dateMapper.parse(jsonParser);
        } else if ("name".equals(fieldName)) {
            object.name = jsonParser.getValueAsString(null);
        } else if ("tags".equals(fieldName)) {
            // Only a JSON array fills tags; JSON null or any other value sets it to null. The
            // numbers are first gathered as boxed Integers because the count is unknown until
            // END_ARRAY, then copied into a sized int[]. So [4, 9] becomes int[]{4, 9}, and []
            // becomes an empty array.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Integer> list = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getIntValue());
                }
                int[] tmparray = new int[list.size()];
                int i = 0;
                for (int item : list) {
                    tmparray[i++] = item;
                }
                object.tags = tmparray;
            } else {
                object.tags = null;
            }
        } else {
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Artist object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.avatar != null) {
            jsonGenerator.writeStringField("avatar", object.avatar);
        }

        // Unlike the other fields, content has no null check here; the converter gets the key
        // name, so whether and how "content" appears is left to it.
        contentFieldConverter.serialize(object.content, "content", true, jsonGenerator);

        if (object.created != null) {
            jsonGenerator.writeFieldName("created");
            dateMapper.serialize(object.created, jsonGenerator, true);
        }
        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }
        if (object.dominantColor != null) {
            jsonGenerator.writeStringField("dominant_color", object.dominantColor);
        }
        if (object.image != null) {
            jsonGenerator.writeStringField("image", object.image);
        }
        if (object.modified != null) {
            jsonGenerator.writeFieldName("modified");
            dateMapper.serialize(object.modified, jsonGenerator, true);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        // A null tags array leaves the key out; otherwise each int is written as a JSON number
        // inside one array.
        int[] localmodelVal = object.tags;
        if (localmodelVal != null) {
            jsonGenerator.writeFieldName("tags");
            jsonGenerator.writeStartArray();
            for (int item : localmodelVal) {
                jsonGenerator.writeNumber(item);
            }
            jsonGenerator.writeEndArray();
        }
        // The inherited id is written last without its own object markers, so it lands inside this
        // Artist object.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
