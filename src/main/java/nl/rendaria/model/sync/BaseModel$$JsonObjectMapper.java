/*
 * Maps BaseModel's id field. Subclass mappers hand it their unmatched keys through parseField, and
 * call serialize with writeStartAndEnd false to add "id" to their own object.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseModel$$JsonObjectMapper extends JsonMapper<BaseModel> {

    
    @Override
    public BaseModel parse(JsonParser jsonParser) {
        return null;
    }

    @Override
    public void parseField(BaseModel object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // A JSON null clears the id; any key other than "id" is ignored.
            object._id = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getLongValue());
        }
    }

    @Override
    public void serialize(BaseModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._id != null) {
            jsonGenerator.writeNumberField("id", object._id.longValue());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
