/*
 * Converts ProgramItem objects to and from JSON with LoganSquare's JsonMapper API over a Jackson
 * streaming parser and generator, using the same walk as the other model mappers: parse loops over
 * keys and parseField fills one field or hands the key to the BaseModel mapper. Nested artist and
 * spot objects go through their own mappers, content goes through
 * LoganSquareContentFieldConverter, and tags is built from a JSON array of integers. Several
 * fields are primitive ints and booleans, so serialize always writes them, while null references
 * are left out. The helper mappers and the converter are created once in static fields and shared
 * by every call.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nl.rendaria.provider.LoganSquareContentFieldConverter;

public final class ProgramItem$$JsonObjectMapper extends JsonMapper<ProgramItem> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  /**
   * A single converter instance reads and writes the content field for every ProgramItem.
   */
  protected static final LoganSquareContentFieldConverter NL_RENDARIA_PROVIDER_LOGANSQUARECONTENTFIELDCONVERTER = new LoganSquareContentFieldConverter();
  private static final JsonMapper<Date> NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Date.class);
  private static final JsonMapper<Spot> NL_RENDARIA_MODEL_SYNC_SPOT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Spot.class);
  private static final JsonMapper<Artist> NL_RENDARIA_MODEL_SYNC_ARTIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(Artist.class);

  public ProgramItem parse(JsonParser jsonParser) throws IOException {
    ProgramItem instance = new ProgramItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null gives null; skipChildren moves past it if it is an array or
    // object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A nested value already read by a sub-mapper leaves the parser on its closing token, where
      // this does nothing; an unread object or array is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ProgramItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("added".equals(fieldName)) {
      // getValueAsBoolean gives false for a JSON null or a value it cannot convert, so a null flag
      // reads the same as false.
      instance.added = jsonParser.getValueAsBoolean();
    } else if ("added_list".equals(fieldName)) {
      instance.addedList = jsonParser.getValueAsBoolean();
    } else if ("artist".equals(fieldName)) {
      instance.artist = NL_RENDARIA_MODEL_SYNC_ARTIST__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("artist_id".equals(fieldName)) {
      // A JSON null or non-numeric value becomes 0 because artistId is a primitive int; everyday
      // and spotId behave the same way.
      instance.artistId = jsonParser.getValueAsInt();
    } else if ("content".equals(fieldName)) {
      instance.content = NL_RENDARIA_PROVIDER_LOGANSQUARECONTENTFIELDCONVERTER.parse(jsonParser);
    } else if ("created".equals(fieldName)) {
      instance.created = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("dominant_color".equals(fieldName)) {
      instance.dominantColor = jsonParser.getValueAsString(null);
    } else if ("end_date".equals(fieldName)) {
      instance.endDate = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("everyday".equals(fieldName)) {
      instance.everyday = jsonParser.getValueAsInt();
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("is_left_list_item".equals(fieldName)) {
      instance.isLeftListItem = jsonParser.getValueAsBoolean();
    } else if ("modified".equals(fieldName)) {
      instance.modified = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("spot".equals(fieldName)) {
      instance.spot = NL_RENDARIA_MODEL_SYNC_SPOT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("spot_id".equals(fieldName)) {
      instance.spotId = jsonParser.getValueAsInt();
    } else if ("spot_name".equals(fieldName)) {
      instance.spotName = jsonParser.getValueAsString(null);
    } else if ("start_date".equals(fieldName)) {
      instance.startDate = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tags".equals(fieldName)) {
      // Only an array fills tags; a JSON null or any other value sets tags to null, replacing any
      // earlier array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection1 = new ArrayList<Integer>();
        // Each element is read with getValueAsInt, so a null element becomes 0; for [3, null, 7]
        // the list holds 3, 0, 7.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsInt());
        }
        // The boxed list is copied into a primitive array of exactly its size, so [3, 0, 7] gives
        // an int[3]; an empty JSON array gives an empty array, not null.
        instance.tags = new int[collection1.size()];
        Iterator<Integer> iterator1 = collection1.iterator();
        int index1 = 0;
        while (iterator1.hasNext()) {
            instance.tags[index1] = iterator1.next();
            index1++;
        }

      } else {
        instance.tags = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched above, including BaseModel's own, are passed on; anything that mapper
      // leaves unread is skipped by skipChildren in parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ProgramItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Booleans and ints are primitives, so they are written on every call, as false or 0 when
    // never set.
    jsonGenerator.writeBooleanField("added", object.added);

    jsonGenerator.writeBooleanField("added_list", object.addedList);

    if (object.artist != null) {
      jsonGenerator.writeFieldName("artist");
      NL_RENDARIA_MODEL_SYNC_ARTIST__JSONOBJECTMAPPER.serialize(object.artist, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("artist_id", object.artistId);

    // content is passed on even when null, together with its key name, so whether and how the key
    // appears is up to the converter.
    NL_RENDARIA_PROVIDER_LOGANSQUARECONTENTFIELDCONVERTER.serialize(object.content, "content", true, jsonGenerator);

    if (object.created != null) {
      jsonGenerator.writeFieldName("created");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.created, jsonGenerator, true);
    }

    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }

    if (object.dominantColor != null) {
      jsonGenerator.writeStringField("dominant_color", object.dominantColor);
    }

    if (object.endDate != null) {
      jsonGenerator.writeFieldName("end_date");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.endDate, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("everyday", object.everyday);

    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }

    jsonGenerator.writeBooleanField("is_left_list_item", object.isLeftListItem);

    if (object.modified != null) {
      jsonGenerator.writeFieldName("modified");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.modified, jsonGenerator, true);
    }

    if (object.spot != null) {
      jsonGenerator.writeFieldName("spot");
      NL_RENDARIA_MODEL_SYNC_SPOT__JSONOBJECTMAPPER.serialize(object.spot, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("spot_id", object.spotId);

    if (object.spotName != null) {
      jsonGenerator.writeStringField("spot_name", object.spotName);
    }

    if (object.startDate != null) {
      jsonGenerator.writeFieldName("start_date");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.startDate, jsonGenerator, true);
    }

    // A null tags array leaves the key out; an empty array writes "tags": [].
    int[] lslist_tags = object.tags;
    if (lslist_tags != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (int lslist_tags_element : lslist_tags) {
        jsonGenerator.writeNumber(lslist_tags_element);
      }
      jsonGenerator.writeEndArray();
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }


    // false tells the BaseModel mapper not to open a new object, so its fields join this one just
    // before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
