/*
 * Reads and writes Article objects as JSON with Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks one JSON object key by key and hands each key to
 * parseField. parseField fills the matching Article field, decodes the date keys through the Date
 * mapper, and passes every other key to the BaseModel mapper. serialize writes the non-null
 * fields, then the inherited ones, into the same JSON object.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Article$$JsonObjectMapper extends JsonMapper<Article> {

    private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
    private static final JsonMapper<Date> dateMapper = LoganSquare.mapperFor(Date.class);

    @Override
    public Article parse(JsonParser jsonParser) throws IOException {
        Article object = new Article();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one. A parser already standing on this object's START_OBJECT, as when it is an
        // array element, is used where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null or a string, is skipped whole and
        // yields null instead of an empty Article.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass leaves the parser on a field name and steps onto its value. After parseField,
        // skipChildren drops any nested object or array still unread, e.g. an unknown "extra":
        // {"a": 1} that the BaseModel mapper ignores, so the next nextToken lands on the following
        // key or on END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(Article object, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsString(null) leaves the field null for a JSON null, object or array, and turns
        // numbers and booleans into their text.
        if ("author".equals(fieldName)) {
            object.author = jsonParser.getValueAsString(null);
        } else if ("content".equals(fieldName)) {
            object.content = jsonParser.getValueAsString(null);
        } else if ("created".equals(fieldName)) {
            object.created = dateMapper.parse(jsonParser);
        } else if ("guid".equals(fieldName)) {
            object.guid = jsonParser.getValueAsString(null);
        } else if ("image".equals(fieldName)) {
            object.image = jsonParser.getValueAsString(null);
        } else if ("link".equals(fieldName)) {
            object.link = jsonParser.getValueAsString(null);
        } else if ("modified".equals(fieldName)) {
            object.modified = dateMapper.parse(jsonParser);
        } else if ("publish_date".equals(fieldName)) {
            object.publishDate = dateMapper.parse(jsonParser);
        } else if ("title".equals(fieldName)) {
            object.title = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Article object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.author != null) {
            jsonGenerator.writeStringField("author", object.author);
        }
        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }
        if (object.created != null) {
            jsonGenerator.writeFieldName("created");
            dateMapper.serialize(object.created, jsonGenerator, true);
        }
        if (object.guid != null) {
            jsonGenerator.writeStringField("guid", object.guid);
        }
        if (object.image != null) {
            jsonGenerator.writeStringField("image", object.image);
        }
        if (object.link != null) {
            jsonGenerator.writeStringField("link", object.link);
        }
        if (object.modified != null) {
            jsonGenerator.writeFieldName("modified");
            dateMapper.serialize(object.modified, jsonGenerator, true);
        }
        if (object.publishDate != null) {
            jsonGenerator.writeFieldName("publish_date");
            dateMapper.serialize(object.publishDate, jsonGenerator, true);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        // Null fields above were left out rather than written as JSON null; the inherited "id"
        // comes last and is told not to open its own object, so it joins this one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
