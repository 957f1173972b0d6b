package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads the response envelope. Keys other than meta and response are skipped, with no parent
 * fallback.
 */
public final class UserResult$$JsonObjectMapper extends JsonMapper<UserResult> {
  private static final JsonMapper<nl.rendaria.model.sync.Meta> NL_RENDARIA_MODEL_SYNC_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(nl.rendaria.model.sync.Meta.class);

  private static final JsonMapper<nl.rendaria.model.sync.User> NL_RENDARIA_MODEL_SYNC_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(nl.rendaria.model.sync.User.class);

  public UserResult parse(JsonParser jsonParser) throws IOException {
    UserResult instance = new UserResult();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Input that is not an object gives null, not an empty envelope.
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

  public void parseField(UserResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      instance.meta = NL_RENDARIA_MODEL_SYNC_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("response".equals(fieldName)) {
      // response stays null when the key is missing or its value is not an object, so callers must
      // check it before use.
      instance.response = NL_RENDARIA_MODEL_SYNC_USER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(UserResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null members are left out, not written as JSON null.
    if (object.meta != null) {
      jsonGenerator.a("meta");
      NL_RENDARIA_MODEL_SYNC_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (object.response != null) {
      jsonGenerator.a("response");
      NL_RENDARIA_MODEL_SYNC_USER__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
