/*
 * Converts Tag objects to and from JSON with the same walk as the other model mappers. parse loops
 * over an object's keys, and parseField sets label, slug, filtered or one of the two Date fields,
 * passing any other key to the BaseModel mapper. serialize writes the non-null fields and the
 * filtered flag, then lets the BaseModel mapper add its fields inside the same object.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tag$$JsonObjectMapper extends JsonMapper<Tag> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  private static final JsonMapper<Date> NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Date.class);

  public Tag parse(JsonParser jsonParser) throws IOException {
    Tag instance = new Tag();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null gives null instead of an empty Tag.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the next pass of the loop
      // lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(Tag instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("created".equals(fieldName)) {
      instance.created = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("filtered".equals(fieldName)) {
      // A null or unconvertible value reads as false, and a missing key leaves the default false.
      instance.filtered = jsonParser.getValueAsBoolean();
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("modified".equals(fieldName)) {
      instance.modified = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("slug".equals(fieldName)) {
      instance.slug = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(Tag object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.created != null) {
      jsonGenerator.writeFieldName("created");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.created, jsonGenerator, true);
    }

    // filtered is a primitive boolean, so it is written every time, as false when never set.
    jsonGenerator.writeBooleanField("filtered", object.filtered);

    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }

    if (object.modified != null) {
      jsonGenerator.writeFieldName("modified");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.modified, jsonGenerator, true);
    }

    if (object.slug != null) {
      jsonGenerator.writeStringField("slug", object.slug);
    }

    // false keeps the BaseModel fields inside this object, after slug.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
