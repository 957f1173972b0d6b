/*
 * Maps the top-level reply, an object with meta and response keys, to and from JSON. Parsing walks
 * the object's keys and hands each nested object to the Meta or LocationsResponse mapper. Unlike
 * the other mappers here, it has no parent mapper and ignores any other key.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocationsResult$$JsonObjectMapper extends JsonMapper<LocationsResult> {
private static final JsonMapper<Meta> META_MAPPER = LoganSquare.mapperFor(Meta.class);
private static final JsonMapper<LocationsResponse> LOCATIONSRESPONSE_MAPPER = LoganSquare.mapperFor(LocationsResponse.class);

  @Override
  public LocationsResult parse(JsonParser jsonParser) throws IOException {
    LocationsResult instance = new LocationsResult();
    // Advances an unstarted parser before checking for the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null instead of a result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any key that parseField ignored, and of any nested value left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocationsResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // There is no fallback branch, so unrecognised keys leave the instance untouched.
    if ("meta".equals(fieldName)) {
      instance.meta = META_MAPPER.parse(jsonParser);
    } else if ("response".equals(fieldName)) {
      instance.response = LOCATIONSRESPONSE_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LocationsResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each part is written only when present, so a result with both null serialises as {}.
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      META_MAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      LOCATIONSRESPONSE_MAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
