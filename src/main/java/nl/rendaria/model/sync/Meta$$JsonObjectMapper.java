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
   * Unknown keys are dropped, since Meta has no parent mapper to pass them to.
   */
  @Override
  public void parseField(Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A missing code leaves 0, which cannot be told apart from an explicit 0.
      instance.code = jsonParser.m();
    } else if ("error".equals(fieldName)) {
      instance.error = jsonParser.a((String) null);
    } else if ("error_message".equals(fieldName)) {
      instance.errorMessage = jsonParser.a((String) null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.a((String) null);
    }
  }

  /**
   * code is always written, even when 0. The three strings are written only when non-null.
   */
  @Override
  public void serialize(Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    jsonGenerator.a("code", object.code);
    if (object.error != null) {
      jsonGenerator.a("error", object.error);
    }
    if (object.errorMessage != null) {
      jsonGenerator.a("error_message", object.errorMessage);
    }
    if (object.time != null) {
      jsonGenerator.a("time", object.time);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
