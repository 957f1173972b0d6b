/*
 * Converts a YouTube content block to and from JSON with Jackson streaming calls through
 * LoganSquare. parse loops over one object's fields and routes each through parseField. parseField
 * fills image, title and url itself and passes any other key to the ContentBlock mapper. serialize
 * writes the three strings and then appends the parent's fields to the same object.
 */
package nl.rendaria.model.contentblocks;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class YouTube$$JsonObjectMapper extends JsonMapper<YouTube> {
  private static final JsonMapper<ContentBlock> parentObjectMapper = LoganSquare.mapperFor(ContentBlock.class);

  @Override
  public YouTube parse(JsonParser jsonParser) throws IOException {
    YouTube instance = new YouTube();
    // The parser may not be positioned on a token yet, so it is moved forward to the first one
    // before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example an array or a JSON null, is skipped and returns null rather
    // than a half-built YouTube.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After each field, skipChildren passes over any nested structure that was not consumed, so
      // the loop's next nextToken reaches the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(YouTube instance, String fieldName, JsonParser jsonParser) throws IOException {
          // Field names are matched exactly. A key such as "Title" matches none of the three
          // branches and goes to the parent mapper instead.
          if ("image".equals(fieldName)) {
                instance.image=jsonParser.getValueAsString(null);
                }
  else if ("title".equals(fieldName)) {
                instance.title=jsonParser.getValueAsString(null);
                }
  else if ("url".equals(fieldName)) {
                instance.url=jsonParser.getValueAsString(null);
                }
  else {
                 parentObjectMapper.parseField(instance, fieldName, jsonParser);
                }
  }

  @Override
  public void serialize(YouTube object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
        // Each string is written only when it is non-null, so a block with only url set produces
        // just the url key plus the parent's fields.
        if (object.image != null) {
          jsonGenerator.writeStringField("image", object.image);
        }
        if (object.title != null) {
          jsonGenerator.writeStringField("title", object.title);
        }
        if (object.url != null) {
          jsonGenerator.writeStringField("url", object.url);
        }
    // With false, the parent adds its fields without opening or closing an object of its own,
    // which keeps everything inside one JSON object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
