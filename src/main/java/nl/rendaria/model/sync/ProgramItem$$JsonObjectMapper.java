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

/**
 * Maps ProgramItem to and from JSON. Content goes through LoganSquareContentFieldConverter;
 * artist, spot and the dates go through their own mappers; other keys go through the BaseModel
 * mapper.
 */
public final class ProgramItem$$JsonObjectMapper extends JsonMapper<ProgramItem> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  protected static final LoganSquareContentFieldConverter NL_RENDARIA_PROVIDER_LOGANSQUARECONTENTFIELDCONVERTER = new LoganSquareContentFieldConverter();
  private static final JsonMapper<Date> NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Date.class);
  private static final JsonMapper<Spot> NL_RENDARIA_MODEL_SYNC_SPOT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Spot.class);
  private static final JsonMapper<Artist> NL_RENDARIA_MODEL_SYNC_ARTIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(Artist.class);

  public ProgramItem parse(JsonParser jsonParser) throws IOException {
    ProgramItem instance = new ProgramItem();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Non-object input yields null. Missing keys leave defaults: null objects, 0 ints and false
    // booleans, so a missing "spot_id" reads as 0.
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

  public void parseField(ProgramItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("added".equals(fieldName)) {
      instance.added = jsonParser.p();
    } else if ("added_list".equals(fieldName)) {
      instance.addedList = jsonParser.p();
    } else if ("artist".equals(fieldName)) {
      instance.artist = NL_RENDARIA_MODEL_SYNC_ARTIST__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("artist_id".equals(fieldName)) {
      instance.artistId = jsonParser.m();
    } else if ("content".equals(fieldName)) {
      instance.content = NL_RENDARIA_PROVIDER_LOGANSQUARECONTENTFIELDCONVERTER.parseContent(jsonParser);
    } else if ("created".equals(fieldName)) {
      instance.created = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.a((String) null);
    } else if ("dominant_color".equals(fieldName)) {
      instance.dominantColor = jsonParser.a((String) null);
    } else if ("end_date".equals(fieldName)) {
      instance.endDate = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("everyday".equals(fieldName)) {
      instance.everyday = jsonParser.m();
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.a((String) null);
    } else if ("is_left_list_item".equals(fieldName)) {
      instance.isLeftListItem = jsonParser.p();
    } else if ("modified".equals(fieldName)) {
      instance.modified = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("spot".equals(fieldName)) {
      instance.spot = NL_RENDARIA_MODEL_SYNC_SPOT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("spot_id".equals(fieldName)) {
      instance.spotId = jsonParser.m();
    } else if ("spot_name".equals(fieldName)) {
      instance.spotName = jsonParser.a((String) null);
    } else if ("start_date".equals(fieldName)) {
      instance.startDate = NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tags".equals(fieldName)) {
      // A value that is not an array, JSON null included, leaves tags null. An empty array gives a
      // zero-length array.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        // Values are gathered in a list because the count is only known at END_ARRAY. For example,
        // [4, 9] becomes int[]{4, 9}.
        List<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.m());
        }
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
      instance.title = jsonParser.a((String) null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ProgramItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // Primitive fields are always written, even at false or 0. Object fields are skipped when
    // null.
    jsonGenerator.a("added", object.added);

    jsonGenerator.a("added_list", object.addedList);

    if (object.artist != null) {
      jsonGenerator.a("artist");
      NL_RENDARIA_MODEL_SYNC_ARTIST__JSONOBJECTMAPPER.serialize(object.artist, jsonGenerator, true);
    }

    jsonGenerator.a("artist_id", object.artistId);

    // The converter receives the key name and is called even when content is null; no null check
    // is made here.
    NL_RENDARIA_PROVIDER_LOGANSQUARECONTENTFIELDCONVERTER.serializeContent(object.content, "content", true, jsonGenerator);

    if (object.created != null) {
      jsonGenerator.a("created");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.created, jsonGenerator, true);
    }

    if (object.description != null) {
      jsonGenerator.a("description", object.description);
    }

    if (object.dominantColor != null) {
      jsonGenerator.a("dominant_color", object.dominantColor);
    }

    if (object.endDate != null) {
      jsonGenerator.a("end_date");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.endDate, jsonGenerator, true);
    }

    jsonGenerator.a("everyday", object.everyday);

    if (object.image != null) {
      jsonGenerator.a("image", object.image);
    }

    jsonGenerator.a("is_left_list_item", object.isLeftListItem);

    if (object.modified != null) {
      jsonGenerator.a("modified");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.modified, jsonGenerator, true);
    }

    if (object.spot != null) {
      jsonGenerator.a("spot");
      NL_RENDARIA_MODEL_SYNC_SPOT__JSONOBJECTMAPPER.serialize(object.spot, jsonGenerator, true);
    }

    jsonGenerator.a("spot_id", object.spotId);

    if (object.spotName != null) {
      jsonGenerator.a("spot_name", object.spotName);
    }

    if (object.startDate != null) {
      jsonGenerator.a("start_date");
      NL_RENDARIA_MODEL_SYNC_DATE__JSONOBJECTMAPPER.serialize(object.startDate, jsonGenerator, true);
    }

    // A null tags array leaves the "tags" key out entirely, while an empty array still writes the
    // key.
    int[] lslist_tags = object.tags;
    if (lslist_tags != null) {
      jsonGenerator.a("tags");
      jsonGenerator.a();
      for (int lslist_tags_element : lslist_tags) {
        jsonGenerator.b(lslist_tags_element);
      }
      jsonGenerator.b();
    }

    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }


    // Base fields are added to the same object. Passing false keeps the base mapper from opening a
    // second one, and this call must come before the writeStartAndEnd block.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
