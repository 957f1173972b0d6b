/*
 * Converts Page objects to and from JSON with LoganSquare's JsonMapper API over a Jackson
 * streaming parser and generator. parse checks that the input is an object, then for each key
 * moves to its value and hands both to parseField. parseField fills the matching Page field and
 * passes any other key to the BaseModel mapper. serialize writes the non-null Page fields, then
 * lets the BaseModel mapper add its own fields inside the same object. The helper mappers are
 * looked up once and held in static fields shared by every call.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Page$$JsonObjectMapper extends JsonMapper<Page> {
  /**
   * Mapper for the BaseModel superclass; it receives the keys this class does not recognise when
   * parsing, and it appends the inherited fields when serializing.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  private static final JsonMapper<Date> NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Date.class);

  public Page parse(JsonParser jsonParser) throws IOException {
    Page instance = new Page();
    // A fresh parser has no current token yet, so it is moved forward once; a parser already on a
    // value, as when an enclosing mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a string, is skipped and gives null
    // rather than an empty Page.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of a nested object or array it did not read,
      // this skips past it so the loop resumes at the next key; after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(Page instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("created".equals(fieldName)) {
      instance.created = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("file".equals(fieldName)) {
      instance.file = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("modified".equals(fieldName)) {
      instance.modified = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("parent_id".equals(fieldName)) {
      // A JSON null leaves parentId null; any other value is read as a long, so 12 and "12" both
      // give 12.
      instance.parentId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(Page object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    if (object.created != null) {
      jsonGenerator.writeFieldName("created");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.created, jsonGenerator, true);
    }

    if (object.file != null) {
      jsonGenerator.writeStringField("file", object.file);
    }

    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }

    if (object.modified != null) {
      jsonGenerator.writeFieldName("modified");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.modified, jsonGenerator, true);
    }

    if (object.parentId != null) {
      jsonGenerator.writeNumberField("parent_id", object.parentId.longValue());
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }

    // Passing false makes the BaseModel mapper add its fields to the object already open here
    // instead of starting a new one, so they come after url and before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
