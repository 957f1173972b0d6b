/*
 * Plugs LoganSquare into Retrofit's Converter interface, so response bodies are parsed with it and
 * request bodies are serialized with it. fromBody reads the whole body into a String and chooses
 * list or single-object parsing from the declared return type. toBody does the reverse and has a
 * special path for List arguments. Read failures surface as ConversionException; write failures
 * surface as RuntimeException.
 */
package nl.rendaria.api;

import android.support.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

public class LoganSquareConverter implements Converter {

    @Override
    public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
        try {
            // A parameterized type such as List<Artist> is parsed as a list whose element class is
            // its first type argument. Any other type must be a plain Class; otherwise the cast
            // fails and the error is wrapped below.
            if (ParameterizedType.class.isAssignableFrom(type.getClass())) {
                return LoganSquare.parseList(readBody(typedInput), (Class) ((ParameterizedType) type).getActualTypeArguments()[0]);
            }

            return LoganSquare.parse(readBody(typedInput), (Class) type);
        } catch (Exception e) {
            throw new ConversionException(e);
        }
    }

    @NonNull
    private String readBody(TypedInput typedInput) throws IOException {
        // Lines are joined without their line breaks, which only drops whitespace between JSON
        // tokens. The stream is decoded with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(typedInput.in()));
        StringBuilder response = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            response.append(line);
        }
        return response.toString();
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            if (List.class.isAssignableFrom(object.getClass())) {
                List list = (List) object;
                TypedString typedString;
                // LoganSquare takes the element class from the first element, so an empty list is
                // written as "[]" directly.
                if (list.isEmpty()) {
                    typedString = new TypedString("[]");
                } else {
                    typedString = new TypedString(LoganSquare.serialize(list, list.get(0).getClass()));
                }
                return typedString;
            }

            return new TypedString(LoganSquare.serialize(object));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
