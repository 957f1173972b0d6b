/*
 * Maps Friend objects to and from JSON with a streaming Jackson parser and generator. parse walks
 * one JSON object key by key and hands each value to parseField. parseField fills the matching
 * Friend property, using the shared Date and Location mappers for nested objects, and passes
 * unknown keys to the BaseModel mapper. serialize writes the non-null properties plus type, then
 * lets the BaseModel mapper add its own fields inside the same object.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Friend$$JsonObjectMapper extends JsonMapper<Friend> {
  /**
   * Handles every key this class does not recognise, and writes the inherited fields during
   * serialize.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

/**
 * Looked up once and shared by all calls, for the created, modified and latest_location_sync
 * values.
 */
private static final JsonMapper<Date> DATE_MAPPER = LoganSquare.mapperFor(Date.class);
private static final JsonMapper<Location> LOCATION_MAPPER = LoganSquare.mapperFor(Location.class);

  @Override
  public Friend parse(JsonParser jsonParser) throws IOException {
    Friend instance = new Friend();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, is skipped whole and yields null
    // instead of a Friend.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, so parseField always starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this skips to its end so the next
      // nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Friend instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.setAvatar(jsonParser.getValueAsString(null));
    } else if ("created".equals(fieldName)) {
      instance.setCreated(DATE_MAPPER.parse(jsonParser));
    } else if ("facebook_id".equals(fieldName)) {
      instance.setFacebookId(jsonParser.getValueAsString(null));
    } else if ("latest_location_sync".equals(fieldName)) {
      instance.latestLocationSync = DATE_MAPPER.parse(jsonParser);
    } else if ("latitude".equals(fieldName)) {
      instance.setLatitude(jsonParser.getValueAsString(null));
    } else if ("location".equals(fieldName)) {
      instance.location = LOCATION_MAPPER.parse(jsonParser);
    } else if ("longitude".equals(fieldName)) {
      instance.setLongitude(jsonParser.getValueAsString(null));
    } else if ("modified".equals(fieldName)) {
      instance.setModified(DATE_MAPPER.parse(jsonParser));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("nearby_spot".equals(fieldName)) {
      // A JSON null gives a null Long; any other token goes through getValueAsLong, which falls
      // back to 0 for values it cannot convert.
      instance.setNearbySpot(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null);
    } else if ("share_location".equals(fieldName)) {
      instance.shareLocation = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("spot_name".equals(fieldName)) {
      instance.setSpotName(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      // type is a primitive int, so a null or non-numeric value becomes 0 here rather than keeping
      // the FRIEND_SHARE default.
      instance.setType(jsonParser.getValueAsInt());
    } else {
      // Keys matched by neither this mapper nor the BaseModel mapper are left to that mapper to
      // ignore or handle.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Friend object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller has already opened the object, which is how this mapper adds its own
    // fields into a subclass's object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null properties are left out of the output entirely rather than written as JSON null.
    if (object.getAvatar() != null) {
      jsonGenerator.writeStringField("avatar", object.getAvatar());
    }
    if (object.getCreated() != null) {
      jsonGenerator.writeFieldName("created");
      DATE_MAPPER.serialize(object.getCreated(), jsonGenerator, true);
    }
    if (object.getFacebookId() != null) {
      jsonGenerator.writeStringField("facebook_id", object.getFacebookId());
    }
    if (object.latestLocationSync != null) {
      jsonGenerator.writeFieldName("latest_location_sync");
      DATE_MAPPER.serialize(object.latestLocationSync, jsonGenerator, true);
    }
    if (object.getLatitude() != null) {
      jsonGenerator.writeStringField("latitude", object.getLatitude());
    }
    if (object.location != null) {
      jsonGenerator.writeFieldName("location");
      LOCATION_MAPPER.serialize(object.location, jsonGenerator, true);
    }
    if (object.getLongitude() != null) {
      jsonGenerator.writeStringField("longitude", object.getLongitude());
    }
    if (object.getModified() != null) {
      jsonGenerator.writeFieldName("modified");
      DATE_MAPPER.serialize(object.getModified(), jsonGenerator, true);
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getNearbySpot() != null) {
      jsonGenerator.writeNumberField("nearby_spot", object.getNearbySpot().longValue());
    }
    if (object.shareLocation != null) {
      jsonGenerator.writeBooleanField("share_location", object.shareLocation.booleanValue());
    }
    if (object.getSpotName() != null) {
      jsonGenerator.writeStringField("spot_name", object.getSpotName());
    }
    // type has no null state, so it is written every time, even when it still holds the default.
    jsonGenerator.writeNumberField("type", object.getType());
    // Passing false makes the BaseModel mapper write its fields into this object instead of
    // opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
