/*
 * Base for adapters that list the rows of a database cursor, mapping a row to a model object with
 * Cupboard on demand. Subclasses build and bind their holders and call getObjectAt; the stable ids
 * come from the cursor's _ID column, and swapCursor replaces the data and refreshes the whole
 * list.
 */
package nl.rendaria.adapters;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import nl.qbusict.cupboard.CupboardFactory;

public abstract class CursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Used whenever no cursor is set: it has no rows and its one column is _ID.
     */
    private static final Cursor EMPTY_CURSOR = new MatrixCursor(new String[] {BaseColumns._ID});

    protected Cursor cursor = EMPTY_CURSOR;
    private int idColumnIndex = 0;
    private SparseArray cache;

    public CursorAdapter() {
        // Set hasStableIds to true. 'getItemId' will use the 'Cursor' field '_ID'.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    /**
     * Returns null when the cursor can't move to the position.
     */
    public <T> T getObjectAt(Class<T> clazz, int position) {
        T object = null;
        if (cache != null) {
            object = (T) cache.get(position);
            if (object != null) {
                return object;
            }
        }
        if (cursor.moveToPosition(position)) {
            object = CupboardFactory.cupboard().withCursor(cursor).get(clazz);
            if (cache != null) {
                cache.put(position, object);
            }
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        // Falls back to the position when the cursor has no _ID column or is closed.
        if (idColumnIndex == -1 || cursor.isClosed()) {
            return position;
        }
        cursor.moveToPosition(position);
        return cursor.getLong(idColumnIndex);
    }

    public void swapCursor(Cursor newCursor) {
        // A null cursor becomes the empty one, the previous cursor is left as it was, and the _ID
        // index is looked up again for each new cursor.
        cursor = (newCursor == null) ? EMPTY_CURSOR : newCursor;
        idColumnIndex = cursor.getColumnIndex(BaseColumns._ID);
        notifyDataSetChanged();
    }
}
