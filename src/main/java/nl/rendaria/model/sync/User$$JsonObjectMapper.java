/*
 * Converts User objects to and from JSON with Jackson's streaming parser and generator. parse
 * walks one JSON object key by key and hands each key to parseField, which fills the matching User
 * field and passes any other key to the BaseModel mapper. serialize writes User's own keys first
 * and then lets the BaseModel mapper add its keys to the same object. Both nested mappers are
 * looked up once, when the class is initialised, and are shared by every call.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class User$$JsonObjectMapper extends JsonMapper<User> {
  /**
   * Mapper for the superclass, so inherited fields are read from and written into the same JSON
   * object as User's own.
   */
  private static final JsonMapper<nl.rendaria.model.sync.BaseModel> parentObjectMapper = LoganSquare.mapperFor(nl.rendaria.model.sync.BaseModel.class);

  /**
   * Used for all five date keys, each of which is read and written as a nested object.
   */
  private static final JsonMapper<nl.rendaria.model.sync.Date> NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(nl.rendaria.model.sync.Date.class);

  /**
   * Returns null, not an empty User, when the input is not an object, e.g. a JSON null or an
   * array; skipChildren consumes a whole array so the parser ends up past it.
   */
  public User parse(JsonParser jsonParser) throws IOException {
    User instance = new User();
    // A fresh parser has no current token yet, while a parser passed in from an enclosing mapper
    // already sits on the value's first token, so only the first case needs to advance.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and dispatches it; skipChildren then jumps past
    // any object or array left unread, so the next nextToken lands on the following key or the
    // closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched exactly and case-sensitively. JSON null becomes a null String, and
   * getValueAsInt and getValueAsBoolean fall back to 0 and false for values they cannot convert.
   * They also convert, e.g. "active":"1" gives 1 and "on_event":1 gives true.
   */
  public void parseField(User instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_token".equals(fieldName)) {
      instance.setAccess_token(jsonParser.getValueAsString(null));
    } else if ("active".equals(fieldName)) {
      instance.active = jsonParser.getValueAsInt();
    } else if ("avatar".equals(fieldName)) {
      instance.setAvatar(jsonParser.getValueAsString(null));
    } else if ("bluetooth".equals(fieldName)) {
      instance.bluetooth = jsonParser.getValueAsInt();
    } else if ("created".equals(fieldName)) {
      instance.setCreated(NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("facebook_id".equals(fieldName)) {
      instance.setFacebookId(jsonParser.getValueAsString(null));
    } else if ("fb_access_token".equals(fieldName)) {
      instance.setFbAccessToken(jsonParser.getValueAsString(null));
    } else if ("fb_invite".equals(fieldName)) {
      instance.fbInvite = jsonParser.getValueAsInt();
    } else if ("filter".equals(fieldName)) {
      instance.filter = jsonParser.getValueAsInt();
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString(null);
    } else if ("gps".equals(fieldName)) {
      instance.gps = jsonParser.getValueAsInt();
    } else if ("hide_history".equals(fieldName)) {
      instance.hideHistory = jsonParser.getValueAsInt();
    } else if ("last_deletes_update".equals(fieldName)) {
      instance.lastDeletesUpdate = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("last_friends_update".equals(fieldName)) {
      instance.lastFriendsUpdate = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("last_updated".equals(fieldName)) {
      instance.setLastUpdated(NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("locale".equals(fieldName)) {
      instance.setLocale(jsonParser.getValueAsString(null));
    } else if ("modified".equals(fieldName)) {
      instance.setModified(NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("notifications".equals(fieldName)) {
      instance.notifications = jsonParser.getValueAsInt();
    } else if ("on_event".equals(fieldName)) {
      instance.onEvent = jsonParser.getValueAsBoolean();
    } else if ("onboard".equals(fieldName)) {
      instance.onboard = jsonParser.getValueAsBoolean();
    } else if ("username".equals(fieldName)) {
      instance.setUsername(jsonParser.getValueAsString(null));
    } else {
      // Every key not listed above goes to the BaseModel mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false, only the key/value pairs are written, so a caller can put them
   * into an object it has already opened. String and Date fields are left out when null, while int
   * and boolean fields are always written, so a default User still emits "active":0 and
   * "onboard":false.
   */
  public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAccess_token() != null) {
      jsonGenerator.writeStringField("access_token", object.getAccess_token());
    }
    jsonGenerator.writeNumberField("active", object.active);
    if (object.getAvatar() != null) {
      jsonGenerator.writeStringField("avatar", object.getAvatar());
    }
    jsonGenerator.writeNumberField("bluetooth", object.bluetooth);

    if (object.getCreated() != null) {
      // The key is written on its own because the Date mapper, called with true, opens and closes
      // its own braces.
      jsonGenerator.writeFieldName("created");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.getCreated(), jsonGenerator, true);
    }

    if (object.getFacebookId() != null) {
      jsonGenerator.writeStringField("facebook_id", object.getFacebookId());
    }
    if (object.getFbAccessToken() != null) {
      jsonGenerator.writeStringField("fb_access_token", object.getFbAccessToken());
    }
    jsonGenerator.writeNumberField("fb_invite", object.fbInvite);
    jsonGenerator.writeNumberField("filter", object.filter);
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    jsonGenerator.writeNumberField("gps", object.gps);
    jsonGenerator.writeNumberField("hide_history", object.hideHistory);
    if (object.lastDeletesUpdate != null) {
      jsonGenerator.writeFieldName("last_deletes_update");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.lastDeletesUpdate, jsonGenerator, true);
    }
    if (object.lastFriendsUpdate != null) {
      jsonGenerator.writeFieldName("last_friends_update");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.lastFriendsUpdate, jsonGenerator, true);
    }
    if (object.getLastUpdated() != null) {
      jsonGenerator.writeFieldName("last_updated");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.getLastUpdated(), jsonGenerator, true);
    }
    if (object.getLocale() != null) {
      jsonGenerator.writeStringField("locale", object.getLocale());
    }
    if (object.getModified() != null) {
      jsonGenerator.writeFieldName("modified");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.getModified(), jsonGenerator, true);
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("notifications", object.notifications);
    jsonGenerator.writeBooleanField("on_event", object.onEvent);
    jsonGenerator.writeBooleanField("onboard", object.onboard);
    if (object.getUsername() != null) {
      jsonGenerator.writeStringField("username", object.getUsername());
    }
    // Passing false puts the inherited keys inside the object opened above instead of a new one,
    // so this call has to stay before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
