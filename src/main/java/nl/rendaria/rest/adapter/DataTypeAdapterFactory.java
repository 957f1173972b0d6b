/*
 * Gson factory that wraps each type's normal adapter. On write it defers to the normal adapter. On
 * read it first parses the JSON into a tree and unwraps a "response" envelope.
 */
package nl.rendaria.rest.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DataTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapped adapter is the next one in line,
        // and this wrapper does not recurse into itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            // Unwraps a "response" object or array so the delegate reads its content
            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement jsonElement = elementAdapter.read(in);
                if(jsonElement.isJsonObject()){
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    // For {"response":{"id":1}} the delegate reads {"id":1}. For {"response":"ok"}
                    // the whole object is passed on unchanged, because only object or array
                    // payloads are unwrapped.
                    if(jsonObject.has("response") && (jsonObject.get("response").isJsonObject()||jsonObject.get("response").isJsonArray())){
                        jsonElement = jsonObject.get("response");
                    }
                }

                return delegate.fromJsonTree(jsonElement);
            }
        }.nullSafe();
    }
}
