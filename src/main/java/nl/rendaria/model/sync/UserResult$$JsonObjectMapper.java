/*
 * Converts the UserResult envelope to and from JSON. parse reads one object and hands its meta and
 * response values to the Meta and User mappers. serialize writes those two members back as nested
 * objects. Keys other than meta and response are ignored.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserResult$$JsonObjectMapper extends JsonMapper<UserResult> {
  private static final JsonMapper<nl.rendaria.model.sync.Meta> NL_RENDARIA_MODEL_SYNC_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(nl.rendaria.model.sync.Meta.class);

  private static final JsonMapper<nl.rendaria.model.sync.User> NL_RENDARIA_MODEL_SYNC_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(nl.rendaria.model.sync.User.class);

  public UserResult parse(JsonParser jsonParser) throws IOException {
    UserResult instance = new UserResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * With no else branch, unknown keys set nothing, and the skipChildren call in parse then steps
   * over any nested content they have.
   */
  public void parseField(UserResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      instance.meta = NL_RENDARIA_MODEL_SYNC_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("response".equals(fieldName)) {
      // The User mapper returns null when response is not an object, so response stays null in
      // that case.
      instance.response = NL_RENDARIA_MODEL_SYNC_USER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * Null members are left out rather than written as JSON null, so an empty UserResult serializes
   * to {} when writeStartAndEnd is true.
   */
  public void serialize(UserResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      NL_RENDARIA_MODEL_SYNC_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      NL_RENDARIA_MODEL_SYNC_USER__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
