package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Event$$JsonObjectMapper extends JsonMapper<Event> {
  /**
   * Keys not matched below are passed to the BaseModel mapper. On output its fields are appended
   * into the same object.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  private static final JsonMapper<Date> NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Date.class);

  @Override
  public Event parse(JsonParser jsonParser) throws IOException {
    Event instance = new Event();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // A non-object value returns null, so an event key holding null leaves DataResponse.event
    // null.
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

  @Override
  public void parseField(Event instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accent_color".equals(fieldName)) {
      instance.accentColor = jsonParser.a((String) null);
    } else if ("background_android".equals(fieldName)) {
      instance.background = jsonParser.a((String) null);
    } else if ("base_color".equals(fieldName)) {
      instance.baseColor = jsonParser.a((String) null);
    } else if ("company_id".equals(fieldName)) {
      // There is no null check here because the target is a primitive int, unlike the boxed
      // numbers below.
      instance.companyId = jsonParser.m();
    } else if ("default_zoom_level".equals(fieldName)) {
      // A JSON null keeps the field null rather than converting it to a number.
      instance.defaultZoomLevel = jsonParser.c() != JsonToken.VALUE_NULL ? jsonParser.m() : null;
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.a((String) null);
    } else if ("end_date".equals(fieldName)) {
      // Dates are nested values delegated to the Date mapper, unlike the plain strings and numbers
      // around them.
      instance.endDate = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("ga_tracking_id".equals(fieldName)) {
      instance.gaTrackingId = jsonParser.a((String) null);
    } else if ("latitude".equals(fieldName)) {
      // Coordinates stay null when the server sends null, so callers must check them before use.
      instance.latitude = jsonParser.c() != JsonToken.VALUE_NULL ? (Double) jsonParser.o() : null;
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.a((String) null);
    } else if ("logo_position".equals(fieldName)) {
      instance.logoPosition = jsonParser.a((String) null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.c() != JsonToken.VALUE_NULL ? (Double) jsonParser.o() : null;
    } else if ("max_zoom_level".equals(fieldName)) {
      instance.maxZoomLevel = jsonParser.c() != JsonToken.VALUE_NULL ? (Integer) jsonParser.m() : null;
    } else if ("min_zoom_level".equals(fieldName)) {
      instance.minZoomLevel = jsonParser.c() != JsonToken.VALUE_NULL ? (Integer) jsonParser.m() : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.a((String) null);
    } else if ("program_layout".equals(fieldName)) {
      instance.programLayout = jsonParser.a((String) null);
    } else if ("radius".equals(fieldName)) {
      instance.radius = jsonParser.c() != JsonToken.VALUE_NULL ? (Integer) jsonParser.m() : null;
    } else if ("start_date".equals(fieldName)) {
      instance.startDate = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Event object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null fields are omitted rather than written as JSON null, so parsing the output gives the
    // same nulls back.
    if (object.accentColor != null) {
      jsonGenerator.a("accent_color", object.accentColor);
    }
    if (object.background != null) {
      jsonGenerator.a("background_android", object.background);
    }
    if (object.baseColor != null) {
      jsonGenerator.a("base_color", object.baseColor);
    }
    // Always written, even when 0, because an int has no way to mark absence.
    jsonGenerator.a("company_id", object.companyId);
    if (object.defaultZoomLevel != null) {
      jsonGenerator.a("default_zoom_level", object.defaultZoomLevel.intValue());
    }
    if (object.description != null) {
      jsonGenerator.a("description", object.description);
    }
    if (object.endDate != null) {
      jsonGenerator.a("end_date");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.endDate, jsonGenerator, true);
    }
    if (object.gaTrackingId != null) {
      jsonGenerator.a("ga_tracking_id", object.gaTrackingId);
    }
    if (object.latitude != null) {
      jsonGenerator.a("latitude", object.latitude.doubleValue());
    }
    if (object.logo != null) {
      jsonGenerator.a("logo", object.logo);
    }
    if (object.logoPosition != null) {
      jsonGenerator.a("logo_position", object.logoPosition);
    }
    if (object.longitude != null) {
      jsonGenerator.a("longitude", object.longitude.doubleValue());
    }
    if (object.maxZoomLevel != null) {
      jsonGenerator.a("max_zoom_level", object.maxZoomLevel.intValue());
    }
    if (object.minZoomLevel != null) {
      jsonGenerator.a("min_zoom_level", object.minZoomLevel.intValue());
    }
    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }
    if (object.programLayout != null) {
      jsonGenerator.a("program_layout", object.programLayout);
    }
    if (object.radius != null) {
      jsonGenerator.a("radius", object.radius.intValue());
    }
    if (object.startDate != null) {
      jsonGenerator.a("start_date");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.startDate, jsonGenerator, true);
    }
    // false keeps the BaseModel fields inside this event object rather than in a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
