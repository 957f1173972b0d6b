package nl.rendaria.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loads a Cursor from a raw SQL query on the database. Set the query and its arguments before the
 * load starts. With a content uri set, a change notified on that uri (the provider notifies on
 * every write) loads the query again.
 */
public class RawQueryLoader extends AsyncTaskLoader<Cursor> {

    private final SQLiteOpenHelper helper;

    final ForceLoadContentObserver observer;

    String query;

    String[] selectionArgs;

    Uri contentUri;

    Cursor cursor;

    public RawQueryLoader(Context context, SQLiteOpenHelper helper) {
        super(context);
        this.helper = helper;
        observer = new ForceLoadContentObserver();
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSelectionArgs(String[] selectionArgs) {
        this.selectionArgs = selectionArgs;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = helper.getReadableDatabase().rawQuery(query, selectionArgs);
        try {
            // Fills the cursor window here, off the main thread.
            cursor.getCount();
            if (contentUri != null) {
                cursor.setNotificationUri(getContext().getContentResolver(), contentUri);
            }
            cursor.registerContentObserver(observer);
        } catch (RuntimeException ex) {
            cursor.close();
            throw ex;
        }
        return cursor;
    }

    /**
     * Keeps the newest cursor and closes the one it replaces. A reset loader closes what it gets.
     */
    @Override
    public void deliverResult(Cursor cursor) {
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        Cursor oldCursor = this.cursor;
        this.cursor = cursor;

        if (isStarted()) {
            super.deliverResult(cursor);
        }

        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverResult(cursor);
        }
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();

        onStopLoading();

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }
}
