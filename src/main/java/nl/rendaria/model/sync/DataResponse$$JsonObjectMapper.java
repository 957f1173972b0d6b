/*
 * Reads and writes a DataResponse as a JSON object with the keys changed, deleted and event,
 * handing each value to the LoganSquare mapper of its own type. parse walks the object key by key
 * and passes each value to parseField, which assigns the matching field. serialize writes the same
 * keys back and leaves out any field that is null. The two nested mappers are looked up once and
 * shared by every call.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataResponse$$JsonObjectMapper extends JsonMapper<DataResponse> {
  private static final JsonMapper<Event> NL_RENDARIA_MODEL_SYNC_EVENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Event.class);
  private static final JsonMapper<DataCollection> NL_RENDARIA_MODEL_SYNC_DATACOLLECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCollection.class);

  @Override
  public DataResponse parse(JsonParser jsonParser) throws IOException {
    DataResponse instance = new DataResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, yields null rather than an
    // empty instance; skipChildren steps over an array or object value so the caller resumes after
    // it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Runs after every key. If parseField left a nested value unread, as with the object under
      // an unknown key, this skips it whole; after a parsed value the parser already sits on its
      // closing token and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these three have no branch, so their values are dropped.
    if ("changed".equals(fieldName)) {
      instance.changed = NL_RENDARIA_MODEL_SYNC_DATACOLLECTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = NL_RENDARIA_MODEL_SYNC_DATACOLLECTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("event".equals(fieldName)) {
      instance.event = NL_RENDARIA_MODEL_SYNC_EVENT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DataResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.changed != null) {
      jsonGenerator.writeFieldName("changed");
      NL_RENDARIA_MODEL_SYNC_DATACOLLECTION__JSONOBJECTMAPPER.serialize(object.changed, jsonGenerator, true);
    }
    if (object.deleted != null) {
      jsonGenerator.writeFieldName("deleted");
      NL_RENDARIA_MODEL_SYNC_DATACOLLECTION__JSONOBJECTMAPPER.serialize(object.deleted, jsonGenerator, true);
    }
    if (object.event != null) {
      jsonGenerator.writeFieldName("event");
      NL_RENDARIA_MODEL_SYNC_EVENT__JSONOBJECTMAPPER.serialize(object.event, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
