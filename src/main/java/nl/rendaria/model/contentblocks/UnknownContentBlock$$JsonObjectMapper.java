/*
 * Converts an UnknownContentBlock to and from JSON with Jackson streaming calls through
 * LoganSquare. parse walks the fields of one object and hands each to parseField. parseField keeps
 * the "json" key itself and forwards every other key to the ContentBlock mapper. serialize writes
 * "json" and then lets the parent mapper add its fields inside the same object.
 */
package nl.rendaria.model.contentblocks;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UnknownContentBlock$$JsonObjectMapper extends JsonMapper<UnknownContentBlock> {
  private static final JsonMapper<ContentBlock> parentObjectMapper = LoganSquare.mapperFor(ContentBlock.class);

  @Override
  public UnknownContentBlock parse(JsonParser jsonParser) throws IOException {
    UnknownContentBlock instance = new UnknownContentBlock();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as an array or a JSON null, is skipped as a whole and
    // yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren steps over any nested object or array the field handler left unread. The next
      // nextToken call then lands on the following field name rather than inside that value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnknownContentBlock instance, String fieldName, JsonParser jsonParser) throws IOException {
          // The raw value is read as a string; getValueAsString(null) gives null for a JSON null
          // or for an object or array value.
          if ("json".equals(fieldName)) {
                instance.json=jsonParser.getValueAsString(null);
                }
  else {
                 parentObjectMapper.parseField(instance, fieldName, jsonParser);
                }
  }

  @Override
  public void serialize(UnknownContentBlock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
        // A null json field is left out of the output instead of being written as JSON null.
        if (object.json != null) {
          jsonGenerator.writeStringField("json", object.json);
        }
    // Passing false stops the parent mapper from opening or closing its own object, so its fields
    // merge into this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
