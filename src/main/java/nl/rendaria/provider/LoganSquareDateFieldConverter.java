/*
 * Stores a Date as a single INTEGER column holding its getTime value. It rebuilds the Date by
 * calling setTime with that number on a new instance.
 */
package nl.rendaria.provider;

import android.content.ContentValues;
import android.database.Cursor;

import nl.rendaria.model.sync.Date;
import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;

public class LoganSquareDateFieldConverter implements FieldConverter<Date> {

    @Override
    public Date fromCursorValue(Cursor cursor, int colIndex) {
        Date date = new Date();
        // Reads the column as a long, the same value toContentValue wrote from getTime.
        date.setTime(cursor.getLong(colIndex));

        return date;
    }

    @Override
    public void toContentValue(Date object, String columnName, ContentValues values) {
        values.put(columnName, object.getTime());
    }

    @Override
    public EntityConverter.ColumnType getColumnType() {
        // INTEGER holds the long written by toContentValue and read back with getLong.
        return EntityConverter.ColumnType.INTEGER;
    }
}
