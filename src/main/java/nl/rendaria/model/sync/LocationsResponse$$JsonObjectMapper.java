/*
 * Maps LocationsResponse objects to and from JSON. It converts the friends and locations_nearby
 * arrays element by element with the Friend and Spot mappers and sends every other key to the
 * BaseModel mapper. parse follows the same object walk as the other mappers in this package.
 * serialize writes each list that is not null as an array, then adds the inherited fields into the
 * same object.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LocationsResponse$$JsonObjectMapper extends JsonMapper<LocationsResponse> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

private static final JsonMapper<Spot> SPOT_MAPPER = LoganSquare.mapperFor(Spot.class);
private static final JsonMapper<Friend> FRIEND_MAPPER = LoganSquare.mapperFor(Friend.class);

  @Override
  public LocationsResponse parse(JsonParser jsonParser) throws IOException {
    LocationsResponse instance = new LocationsResponse();
    // An unstarted parser is first advanced so the object check sees a real token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and returns null.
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
  public void parseField(LocationsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("friends".equals(fieldName)) {
      // Only an array builds a list. JSON null or any other value sets the field to null and
      // replaces the empty-list default.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Friend> collection1 = new ArrayList<Friend>();
        // Each element's first token is handed to the element mapper, which reads up to its
        // END_OBJECT. A null element parses to null and is still added, so the list can hold
        // nulls.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(FRIEND_MAPPER.parse(jsonParser));
        }
        instance.friends = collection1;
      } else {
        instance.friends = null;
      }
    } else if ("locations_nearby".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Spot> collection1 = new ArrayList<Spot>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(SPOT_MAPPER.parse(jsonParser));
        }
        instance.locationsNearby = collection1;
      } else {
        instance.locationsNearby = null;
      }
    } else {
      // Keys other than the two lists go to the BaseModel mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LocationsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Friend> lslocal = object.friends;
    // A null list is omitted, while an empty list is written as [].
    if (lslocal != null) {
      jsonGenerator.writeFieldName("friends");
      jsonGenerator.writeStartArray();
      for (Friend _item : lslocal) {
        // Null elements are dropped on output. For example, [a, null, b] is written as a
        // two-element array.
        if(_item != null)
          FRIEND_MAPPER.serialize(_item, jsonGenerator, true);
      }
      jsonGenerator.writeEndArray();
    }
    List<Spot> lslocal1 = object.locationsNearby;
    if (lslocal1 != null) {
      jsonGenerator.writeFieldName("locations_nearby");
      jsonGenerator.writeStartArray();
      for (Spot _item1 : lslocal1) {
        if(_item1 != null)
          SPOT_MAPPER.serialize(_item1, jsonGenerator, true);
      }
      jsonGenerator.writeEndArray();
    }
    // Adds the BaseModel fields inside the object already opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
