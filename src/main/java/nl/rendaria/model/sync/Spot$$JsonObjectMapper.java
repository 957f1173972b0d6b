/*
 * Reads and writes Spot JSON. parse walks the object's keys and gives each value to parseField.
 * parseField sets the own fields by snake_case key and passes any other key to the BaseModel
 * mapper. serialize writes the same fields, leaving out null strings, and has the BaseModel mapper
 * add its keys to the same object. Both directions handle distance, even though the database does
 * not keep it.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps Spot to and from a JSON object. Keys it does not handle go to the BaseModel mapper, which
 * only knows "id".
 */
public final class Spot$$JsonObjectMapper extends JsonMapper<Spot> {

    /**
     * Looked up once when the class loads and shared by all calls.
     */
    private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

    @Override
    public Spot parse(JsonParser jsonParser) throws IOException {
        Spot object = new Spot();
        // At the start of a stream there is no current token yet, so advance once. Inside a list
        // the parser already sits on the element's first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object is skipped whole and gives null instead of a Spot.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves to the value token that parseField reads.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips a nested value parseField did not consume, such as an unknown object.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(Spot object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("description".equals(fieldName)) {
            // getValueAsString(null) gives the text of a scalar, and null for JSON null, an object
            // or an array.
            object.description = jsonParser.getValueAsString(null);
        } else if ("distance".equals(fieldName)) {
            // JSON null and non-numbers give 0.
            object.distance = jsonParser.getValueAsDouble();
        } else if ("dominant_color".equals(fieldName)) {
            object.dominantColor = jsonParser.getValueAsString(null);
        } else if ("image".equals(fieldName)) {
            object.image = jsonParser.getValueAsString(null);
        } else if ("latitude".equals(fieldName)) {
            // A coordinate sent as a numeric string, e.g. "52.1", is coerced to 52.1.
            object.latitude = jsonParser.getValueAsDouble();
        } else if ("longitude".equals(fieldName)) {
            object.longitude = jsonParser.getValueAsDouble();
        } else if ("map_icon".equals(fieldName)) {
            object.mapIcon = jsonParser.getValueAsString(null);
        } else if ("map_only".equals(fieldName)) {
            // Gives true only for JSON true, a non-zero integer or the string "true". Anything
            // else gives false.
            object.mapOnly = jsonParser.getValueAsBoolean();
        } else if ("name".equals(fieldName)) {
            object.name = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            object.type = jsonParser.getValueAsString(null);
        } else {
            // The parent reads the key or ignores it. Either way, parse then skips any children of
            // the value.
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Spot object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null strings are left out; numbers and booleans are always written.
        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }
        // An unset distance goes out as 0.0, so a round trip cannot tell it apart from a spot at
        // zero metres.
        jsonGenerator.writeNumberField("distance", object.distance);
        if (object.dominantColor != null) {
            jsonGenerator.writeStringField("dominant_color", object.dominantColor);
        }
        if (object.image != null) {
            jsonGenerator.writeStringField("image", object.image);
        }
        jsonGenerator.writeNumberField("latitude", object.latitude);
        jsonGenerator.writeNumberField("longitude", object.longitude);
        if (object.mapIcon != null) {
            jsonGenerator.writeStringField("map_icon", object.mapIcon);
        }
        jsonGenerator.writeBooleanField("map_only", object.mapOnly);
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        // false makes the parent write "id" into this same object instead of opening a nested one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
