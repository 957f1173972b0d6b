package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Page JSON. Keys not handled here fall through to the BaseModel mapper in both
 * directions.
 */
public final class Page$$JsonObjectMapper extends JsonMapper<Page> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  private static final JsonMapper<Date> NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Date.class);

  public Page parse(JsonParser jsonParser) throws IOException {
    Page instance = new Page();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Input that does not open with START_OBJECT yields null, not an empty Page. Keys absent from
    // the object leave their field null, since every Page field is an object type.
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

  public void parseField(Page instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.a((String) null);
    } else if ("created".equals(fieldName)) {
      instance.created = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("file".equals(fieldName)) {
      instance.file = jsonParser.a((String) null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.a((String) null);
    } else if ("modified".equals(fieldName)) {
      instance.modified = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("parent_id".equals(fieldName)) {
      // A JSON null yields a null parentId rather than 0.
      instance.parentId = jsonParser.c() != JsonToken.VALUE_NULL ? jsonParser.n() : null;
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.a((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.a((String) null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.a((String) null);
    } else {
      // Any key not matched above, unknown ones included, is handed to the BaseModel mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * Null fields are left out rather than written as JSON null, so parsing this output restores
   * them as null.
   */
  public void serialize(Page object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    if (object.content != null) {
      jsonGenerator.a("content", object.content);
    }

    if (object.created != null) {
      jsonGenerator.a("created");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.created, jsonGenerator, true);
    }

    if (object.file != null) {
      jsonGenerator.a("file", object.file);
    }

    if (object.image != null) {
      jsonGenerator.a("image", object.image);
    }

    if (object.modified != null) {
      jsonGenerator.a("modified");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.modified, jsonGenerator, true);
    }

    if (object.parentId != null) {
      jsonGenerator.a("parent_id", object.parentId.longValue());
    }

    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }

    if (object.type != null) {
      jsonGenerator.a("type", object.type);
    }

    if (object.url != null) {
      jsonGenerator.a("url", object.url);
    }

    // Base fields are appended inside the same object. Passing false stops the base mapper from
    // opening a second one, so this call must stay before the writeStartAndEnd block.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
