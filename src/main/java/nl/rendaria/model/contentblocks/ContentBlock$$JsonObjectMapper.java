package nl.rendaria.model.contentblocks;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class ContentBlock$$JsonObjectMapper extends JsonMapper<ContentBlock> {

  /**
   * ContentBlock is abstract and cannot be built here. Subclass mappers only call parseField and
   * serialize to handle "type".
   */
  @Override
  public ContentBlock parse(JsonParser jsonParser) {
    return null;
  }

  @Override
  public void parseField(ContentBlock instance, String fieldName, JsonParser jsonParser) throws IOException {
          if ("type".equals(fieldName)) {
                instance.type=jsonParser.getValueAsString(null);
                }
  }

  @Override
  public void serialize(ContentBlock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Subclass mappers pass false, so the type is written into their object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
        if (object.type != null) {
          jsonGenerator.writeStringField("type", object.type);
        }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
