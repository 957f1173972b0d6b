/*
 * Maps an Event to and from a JSON object whose snake_case keys match its fields, except that
 * background is read from and written to background_android. parseField reads strings and numbers
 * straight off the current token and hands the two date keys to the Date mapper. Any other key
 * goes to the BaseModel mapper, so parent fields live in the same object. serialize writes each
 * field, skipping nulls, then writes the BaseModel fields, then closes the object.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Event$$JsonObjectMapper extends JsonMapper<Event> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  private static final JsonMapper<Date> NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Date.class);

  @Override
  public Event parse(JsonParser jsonParser) throws IOException {
    Event instance = new Event();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, returns null, so an event key that holds null leaves
    // the owner's event field null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Event instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accent_color".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for objects or arrays; numbers and
      // booleans come back as their text.
      instance.accentColor = jsonParser.getValueAsString(null);
    } else if ("background_android".equals(fieldName)) {
      instance.background = jsonParser.getValueAsString(null);
    } else if ("base_color".equals(fieldName)) {
      instance.baseColor = jsonParser.getValueAsString(null);
    } else if ("company_id".equals(fieldName)) {
      // companyId is a primitive int. getValueAsInt gives 0 for JSON null or any value it cannot
      // convert, so a null or unreadable company id looks the same as 0.
      instance.companyId = jsonParser.getValueAsInt();
    } else if ("default_zoom_level".equals(fieldName)) {
      // The nullable Integer fields check for VALUE_NULL first, so JSON null stays null rather
      // than becoming 0. Other values still convert: the string "12" gives 12 and "abc" gives 0.
      instance.defaultZoomLevel = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("end_date".equals(fieldName)) {
      // The Date mapper consumes the whole nested value and returns null for a non-object value.
      instance.endDate = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("ga_tracking_id".equals(fieldName)) {
      instance.gaTrackingId = jsonParser.getValueAsString(null);
    } else if ("latitude".equals(fieldName)) {
      // The same VALUE_NULL guard keeps a null coordinate null instead of 0.0.
      instance.latitude = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null;
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("logo_position".equals(fieldName)) {
      instance.logoPosition = jsonParser.getValueAsString(null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null;
    } else if ("max_zoom_level".equals(fieldName)) {
      instance.maxZoomLevel = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("min_zoom_level".equals(fieldName)) {
      instance.minZoomLevel = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("program_layout".equals(fieldName)) {
      instance.programLayout = jsonParser.getValueAsString(null);
    } else if ("radius".equals(fieldName)) {
      instance.radius = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("start_date".equals(fieldName)) {
      instance.startDate = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Every key not matched above goes to the parent mapper, whose handling decides whether the
      // value is kept.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Event object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.accentColor != null) {
      jsonGenerator.writeStringField("accent_color", object.accentColor);
    }
    if (object.background != null) {
      jsonGenerator.writeStringField("background_android", object.background);
    }
    if (object.baseColor != null) {
      jsonGenerator.writeStringField("base_color", object.baseColor);
    }
    // Always written, because a primitive cannot be null; an event that had no company id is
    // written as 0.
    jsonGenerator.writeNumberField("company_id", object.companyId);
    if (object.defaultZoomLevel != null) {
      // Nullable numbers are omitted when null rather than written as JSON null; reading the
      // output back leaves them null because the key is absent.
      jsonGenerator.writeNumberField("default_zoom_level", object.defaultZoomLevel.intValue());
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.endDate != null) {
      jsonGenerator.writeFieldName("end_date");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.endDate, jsonGenerator, true);
    }
    if (object.gaTrackingId != null) {
      jsonGenerator.writeStringField("ga_tracking_id", object.gaTrackingId);
    }
    if (object.latitude != null) {
      jsonGenerator.writeNumberField("latitude", object.latitude.doubleValue());
    }
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (object.logoPosition != null) {
      jsonGenerator.writeStringField("logo_position", object.logoPosition);
    }
    if (object.longitude != null) {
      jsonGenerator.writeNumberField("longitude", object.longitude.doubleValue());
    }
    if (object.maxZoomLevel != null) {
      jsonGenerator.writeNumberField("max_zoom_level", object.maxZoomLevel.intValue());
    }
    if (object.minZoomLevel != null) {
      jsonGenerator.writeNumberField("min_zoom_level", object.minZoomLevel.intValue());
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.programLayout != null) {
      jsonGenerator.writeStringField("program_layout", object.programLayout);
    }
    if (object.radius != null) {
      jsonGenerator.writeNumberField("radius", object.radius.intValue());
    }
    if (object.startDate != null) {
      jsonGenerator.writeFieldName("start_date");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.startDate, jsonGenerator, true);
    }
    // BaseModel fields follow the event's own fields in the same object; passing false stops the
    // parent mapper from writing its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
