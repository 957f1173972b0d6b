/*
 * Maps the Meta status block to and from JSON. parse walks one object and hands each value to
 * parseField. parseField fills the code, error, error_message and time fields and drops any other
 * key. serialize always writes code and writes each string only when it is set.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Meta$$JsonObjectMapper extends JsonMapper<Meta> {

  @Override
  public Meta parse(JsonParser jsonParser) throws IOException {
    Meta instance = new Meta();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including JSON null, gives a null Meta.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value of an ignored key, so an unexpected nested object cannot break the
      // key loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A missing key leaves code at 0, and a null or non-numeric value also becomes 0.
      instance.code = jsonParser.getValueAsInt();
    } else if ("error".equals(fieldName)) {
      instance.error = jsonParser.getValueAsString(null);
    } else if ("error_message".equals(fieldName)) {
      instance.errorMessage = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code is a primitive, so it is always written, even when it was never set.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.error != null) {
      jsonGenerator.writeStringField("error", object.error);
    }
    if (object.errorMessage != null) {
      jsonGenerator.writeStringField("error_message", object.errorMessage);
    }
    if (object.time != null) {
      jsonGenerator.writeStringField("time", object.time);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
