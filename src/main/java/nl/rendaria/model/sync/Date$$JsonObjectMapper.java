/*
 * Reads and writes the sync Date as a small JSON object. parse checks that the parser sits on an
 * object, then walks its keys and hands each value to parseField. parseField sets the milliseconds
 * from the UTC date text and keeps the zone name; other keys are ignored and their nested values
 * skipped. serialize writes the same two keys back, so a round trip keeps both the moment and the
 * zone.
 */
package nl.rendaria.model.sync;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Maps Date to and from a JSON object holding the moment as the API's date string and the name of
 * its time zone: {"date": "2017-06-02T18:30:00.000Z" (UTC, yyyy-MM-dd'T'HH:mm:ss.SSS'Z'),
 * "timezone": "Europe/Amsterdam" (optional)}.
 */
public final class Date$$JsonObjectMapper extends JsonMapper<Date> {

    @Override
    public Date parse(JsonParser jsonParser) throws IOException {
        Date object = new Date();
        // At the start of a stream there is no current token yet, so advance once. Inside an
        // object the parser already sits on the value's first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object (JSON null, an array or a scalar) is skipped whole and
        // gives null instead of a Date.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a field name, and the next token is its value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Leaves the parser on the end of any nested value parseField did not read, such as an
            // object under an unknown key, so the next nextToken lands on the following key.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(Date object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("date".equals(fieldName)) {
            String date = jsonParser.getValueAsString(null);
            // A missing or null "date" leaves the time at the moment of parsing.
            if (date != null) {
                try {
                    // Text that does not match the pattern fails here and becomes an IOException
                    // carrying that text, so the whole parse fails rather than keeping the current
                    // time.
                    object.setTime(dateFormat().parse(date).getTime());
                } catch (ParseException e) {
                    throw new IOException("Bad date: " + date, e);
                }
            }
        } else if ("timezone".equals(fieldName)) {
            object.timezone = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(Date object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // false lets a caller write these keys into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The zone name does not affect this text: the moment is always written in UTC with
        // milliseconds.
        jsonGenerator.writeStringField("date", dateFormat().format(object));
        if (object.timezone != null) {
            jsonGenerator.writeStringField("timezone", object.timezone);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * A new format per call, because SimpleDateFormat is not thread-safe. The trailing Z marks
     * UTC, so the text is read and written in UTC.
     */
    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
