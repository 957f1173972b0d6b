/*
 * Converts Content in two directions. From JSON, LoganSquare parses it as a list of YouTube
 * blocks. For storage, Cupboard keeps it in one TEXT column whose string ContentParser produces
 * and reads back. The column methods must therefore agree on ContentParser's format.
 */
package nl.rendaria.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nl.rendaria.helpers.ContentParser;
import nl.rendaria.model.contentblocks.YouTube;
import nl.rendaria.model.sync.Content;
import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;

public class LoganSquareContentFieldConverter
        implements TypeConverter<Content>, FieldConverter<Content> {
    /**
     * A type converter makes sure that a Content class can be parsed by LoganSquare.
     */
    @Override
    public Content parse(JsonParser jsonParser) throws IOException {
        // A fresh Content with its own ArrayList is built, so the parsed list is copied in rather
        // than shared.
        Content content = new Content();
        content.contentBlocks = new ArrayList<>();
        // parseList reads a JSON array and maps each element with the YouTube mapper.
        List<YouTube> list = LoganSquare.mapperFor(YouTube.class).parseList(jsonParser);
        content.contentBlocks.addAll(list);
        return content;
    }

    @Override
    public void serialize(Content object, String fieldName, boolean writeFieldName,
                          JsonGenerator jsonGenerator) {
        // Content fields are not written to JSON.
    }

    @Override
    public Content fromCursorValue(Cursor cursor, int index) {
        // The column holds the string that toContentValue wrote, and ContentParser turns it back
        // into Content.
        String contentString = cursor.getString(index);
        return ContentParser.getInstance().parse(contentString);
    }

    @Override
    public void toContentValue(Content object, String columnName, ContentValues values) {
        // Stores the whole Content as one string produced by ContentParser.
        values.put(columnName, ContentParser.getInstance().serialize(object));
    }

    @Override
    public EntityConverter.ColumnType getColumnType() {
        // TEXT matches the string stored by toContentValue.
        return EntityConverter.ColumnType.TEXT;
    }
}
