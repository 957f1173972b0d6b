/*
 * Reads and writes Location JSON. parse walks the object's keys and passes each value to
 * parseField. parseField sets the three plain fields, hands "time" to the Date mapper and sends
 * any other key to the BaseModel mapper. serialize writes the non-null own fields, then lets the
 * BaseModel mapper add its keys into the same object.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps Location to and from a JSON object. Keys it does not handle go to the BaseModel mapper,
 * which only knows "id".
 */
public final class Location$$JsonObjectMapper extends JsonMapper<Location> {

    /**
     * Looked up once when the class loads and shared by every parse and serialize.
     */
    private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
    private static final JsonMapper<Date> dateMapper = LoganSquare.mapperFor(Date.class);

    @Override
    public Location parse(JsonParser jsonParser) throws IOException {
        Location object = new Location();
        // At the start of a stream there is no current token yet, so advance once. Inside an
        // object the parser already sits on the value's first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object is skipped whole and gives null instead of a Location.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the key to its value, which parseField expects as the current token.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(Location object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("latitude".equals(fieldName)) {
            // A number is read as its text, so 52.1 becomes "52.1".
            object.latitude = jsonParser.getValueAsString(null);
        } else if ("longitude".equals(fieldName)) {
            object.longitude = jsonParser.getValueAsString(null);
        } else if ("nearby_spot".equals(fieldName)) {
            // JSON null gives null rather than 0.
            object.nearbySpot = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getLongValue());
        } else if ("time".equals(fieldName)) {
            // The Date mapper reads from the current START_OBJECT through its END_OBJECT. A JSON
            // null or any non-object value gives a null time.
            object.time = dateMapper.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Location object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out rather than written as JSON null.
        if (object.latitude != null) {
            jsonGenerator.writeStringField("latitude", object.latitude);
        }
        if (object.longitude != null) {
            jsonGenerator.writeStringField("longitude", object.longitude);
        }
        if (object.nearbySpot != null) {
            jsonGenerator.writeNumberField("nearby_spot", object.nearbySpot.longValue());
        }
        if (object.time != null) {
            jsonGenerator.writeFieldName("time");
            // true makes the Date mapper open and close its own nested object after the field
            // name.
            dateMapper.serialize(object.time, jsonGenerator, true);
        }
        // Appends the BaseModel keys before the closing brace, so they sit beside latitude and
        // longitude.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
