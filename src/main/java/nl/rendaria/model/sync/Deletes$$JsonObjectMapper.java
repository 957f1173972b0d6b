/*
 * Reads and writes a Deletes object whose three JSON arrays, articles, program and spots, become
 * lists of Article, ProgramItem and Spot, with each element handled by that type's mapper. parse
 * walks the object and sends every key to parseField. Keys that parseField does not recognise go
 * to the BaseModel mapper, so parent fields share the same JSON object. serialize writes the three
 * arrays first and then the BaseModel fields into that one object.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class Deletes$$JsonObjectMapper extends JsonMapper<Deletes> {
  /**
   * Used for unmatched keys and with writeStartAndEnd set to false, so BaseModel's fields are read
   * from and written into the Deletes object itself rather than a nested one.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  private static final JsonMapper<ProgramItem> NL_RENDARIA_MODEL_SYNC_PROGRAMITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProgramItem.class);
  private static final JsonMapper<Spot> NL_RENDARIA_MODEL_SYNC_SPOT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Spot.class);
  private static final JsonMapper<Article> NL_RENDARIA_MODEL_SYNC_ARTICLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Article.class);

  @Override
  public Deletes parse(JsonParser jsonParser) throws IOException {
    Deletes instance = new Deletes();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread; after a consumed array the parser
      // is on END_ARRAY, and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Deletes instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("articles".equals(fieldName)) {
      // A value that is not an array, such as null or a single object, sets the list to null and
      // replaces the empty list made by the Deletes constructor. An absent key keeps that empty
      // list. For example, {"articles": null} gives articles == null, while {} gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Article> collection1 = new ArrayList<Article>();
        // Each element is parsed in place. An element that is not an object comes back null from
        // the Article mapper and is still added, so the list can hold null entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Article collection1_item = NL_RENDARIA_MODEL_SYNC_ARTICLE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.articles = collection1;
      } else {
        instance.articles = null;
      }
    } else if ("program".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProgramItem> collection1 = new ArrayList<ProgramItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProgramItem collection1_item = NL_RENDARIA_MODEL_SYNC_PROGRAMITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.programItems = collection1;
      } else {
        instance.programItems = null;
      }
    } else if ("spots".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Spot> collection1 = new ArrayList<Spot>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Spot collection1_item = NL_RENDARIA_MODEL_SYNC_SPOT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.spots = collection1;
      } else {
        instance.spots = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Deletes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<Article> collection1 = object.articles;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("articles");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a list read with null entries writes back shorter.
      for (Article article : collection1) {
        if (article != null) {
          NL_RENDARIA_MODEL_SYNC_ARTICLE__JSONOBJECTMAPPER.serialize(article, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<ProgramItem> collection2 = object.programItems;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("program");
      jsonGenerator.writeStartArray();
      for (ProgramItem programItem : collection2) {
        if (programItem != null) {
          NL_RENDARIA_MODEL_SYNC_PROGRAMITEM__JSONOBJECTMAPPER.serialize(programItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<Spot> collection3 = object.spots;
    if (collection3 != null) {
      jsonGenerator.writeFieldName("spots");
      jsonGenerator.writeStartArray();
      for (Spot spot : collection3) {
        if (spot != null) {
          NL_RENDARIA_MODEL_SYNC_SPOT__JSONOBJECTMAPPER.serialize(spot, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Appends the BaseModel fields after the three arrays and before the closing brace. Passing
    // false keeps the parent mapper from opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
