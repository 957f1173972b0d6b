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
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  /**
   * There is no fallback branch. Keys other than meta and response are not stored, unlike in the
   * Friend and LocationsResponse mappers. Either field stays null when its key is absent.
   */
  @Override
  public void parseField(LocationsResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      instance.meta = META_MAPPER.parse(jsonParser);
    } else if ("response".equals(fieldName)) {
      instance.response = LOCATIONSRESPONSE_MAPPER.parse(jsonParser);
    }
  }

  /**
   * Null parts are omitted instead of being written as JSON null.
   */
  @Override
  public void serialize(LocationsResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.meta != null) {
      jsonGenerator.a("meta");
      META_MAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (object.response != null) {
      jsonGenerator.a("response");
      LOCATIONSRESPONSE_MAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
