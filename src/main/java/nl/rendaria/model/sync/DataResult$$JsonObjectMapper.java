/*
 * Reads and writes a DataResult as a JSON object with the keys meta and response, delegating each
 * value to the mapper for Meta or DataResponse. parse loops over the keys and hands each value to
 * parseField. serialize writes only the non-null fields, each inside its own object braces.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataResult$$JsonObjectMapper extends JsonMapper<DataResult> {
  private static final JsonMapper<Meta> NL_RENDARIA_MODEL_SYNC_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(Meta.class);
  private static final JsonMapper<DataResponse> NL_RENDARIA_MODEL_SYNC_DATARESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataResponse.class);

  @Override
  public DataResult parse(JsonParser jsonParser) throws IOException {
    DataResult instance = new DataResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, including JSON null, returns null, so a caller must null-check the
    // DataResult it gets back.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the whole value of an unrecognised key, since parseField only reads meta and
      // response and discards every other key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      instance.meta = NL_RENDARIA_MODEL_SYNC_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("response".equals(fieldName)) {
      instance.response = NL_RENDARIA_MODEL_SYNC_DATARESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DataResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Callers pass false to add these fields to an object they have already opened, as the Deletes
    // and Event mappers do with their parent mapper.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      NL_RENDARIA_MODEL_SYNC_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      NL_RENDARIA_MODEL_SYNC_DATARESPONSE__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
