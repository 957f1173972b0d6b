package nl.rendaria.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.ContentResolverCompat;
import android.support.v4.os.CancellationSignal;
import android.support.v4.os.OperationCanceledException;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.rendaria.modules.DatabaseModule;
import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.CupboardFactory;

/**
 * Loader that loads entities with cupboard.
 * <p/>
 * Simply call {@link #setUri(android.net.Uri)} to query the ContentProvider or
 * {@link #setRawSql(String)} + {@link #setRawArgs(String[])} to run a raw query on the database.
 */
public class CupboardLoader<T> extends AsyncTaskLoader<List<T>> {

    private final Class<T> entityClass;

    /**
     * Query inputs are read on the background thread in loadEntities, so set them before the load
     * starts. projection has no setter, so the provider query always passes null.
     */
    Uri uri;

    String[] projection;

    String selection;

    String[] selectionArgs;

    String sortOrder;

    String rawSql;

    String[] rawArgs;

    CancellationSignal cancellationSignal;

    final ForceLoadContentObserver observer;

    List<T> data;

    /** The cursor of the last load, kept open so that its observer stays registered. */
    Cursor observedCursor;

    private final Cupboard cupboard;

    /**
     * Creates a new loader which can load Entities with cupboard for the given
     * Entity class.
     * <p/>
     * This constructor will use the default Cupboard instance.
     *
     * @param context     the Context
     * @param entityClass the entity class to use for loading.
     */
    public CupboardLoader(Context context, Class<T> entityClass) {
        this(context, CupboardFactory.cupboard(), entityClass);
    }

    /**
     * Creates a new loader which can load Entities with cupboard for the given
     * Entity class.
     * <p/>
     * This constructor will use the given Cupboard instance.
     *
     * @param context     the Context
     * @param cupboard    the Cupboard instance to use.
     * @param entityClass the entity class to use for loading.
     */
    public CupboardLoader(Context context, Cupboard cupboard, Class<T> entityClass) {
        super(context);
        this.cupboard = cupboard;
        this.entityClass = entityClass;
        observer = new ForceLoadContentObserver();
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            setData(data);
        }
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void deliverResult(List<T> list) {
        setData(list);
    }

    @Override
    public void onCanceled(List<T> entities) {
        releaseData(entities);
    }

    @Override
    protected void onReset() {
        super.onReset();

        onStopLoading();
        if (data != null) {
            data = null;
        }
        if (observedCursor != null) {
            observedCursor.close();
            observedCursor = null;
        }
    }

    @Override
    public List<T> loadInBackground() {
        return loadEntities();
    }

    /**
     * Clears the loader's cached list whatever list is passed in.
     */
    public void releaseData(List<T> data) {
        if (this.data != null) {
            this.data = null;
        }
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public void setSelectionArgs(String[] selectionArgs) {
        this.selectionArgs = selectionArgs;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setRawSql(String rawSql) {
        this.rawSql = rawSql;
    }

    public void setRawArgs(String[] rawArgs) {
        this.rawArgs = rawArgs;
    }

    /**
     * Runs on the loader thread. When rawSql is set it takes priority over the uri query, opens
     * its own database helper and ignores the cancellation signal. A null cursor gives an empty
     * list.
     */
    public List<T> loadEntities() {
        List<T> data = Collections.emptyList();
        Cursor cursor = null;
        // The cancel check and the new signal are set under the lock, so cancelLoadInBackground
        // either sees this signal or the load stops here.
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }
            cancellationSignal = new CancellationSignal();
        }

        try {
            if (rawSql == null) {
                cursor = ContentResolverCompat.query(getContext().getContentResolver(), uri,
                        projection, selection, selectionArgs, sortOrder, cancellationSignal);
            } else {
                cursor = new DatabaseModule().providesSQLiteOpenHelper(getContext()).getReadableDatabase()
                        .rawQuery(rawSql, rawArgs);
            }
            if (cursor != null) {
                try {
                    // Ensure the cursor window is filled.
                    cursor.getCount();
                    // The observer makes later changes to the queried data start a new forceLoad.
                    cursor.registerContentObserver(observer);
                } catch (RuntimeException ex) {
                    cursor.close();
                    throw ex;
                }
                data = cupboard.withCursor(cursor).list(entityClass);
                // The new cursor takes over watching the data; the previous one is closed.
                if (observedCursor != null) {
                    observedCursor.close();
                }
                observedCursor = cursor;
            }
        } finally {
            // The entities are already read at this point, so the returned list does not depend
            // on the cursor. Only the observed cursor stays open, until the next load or reset.
            if (cursor != null && cursor != observedCursor && !cursor.isClosed()) {
                cursor.close();
            }
            // Cleared under the lock so a later cancel does not reach the signal of a finished
            // query.
            synchronized (this) {
                cancellationSignal = null;
            }
        }
        return data;
    }

    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();
        synchronized (this) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        }
    }

    /**
     * A reset loader drops the data. A stopped loader caches it so onStartLoading can deliver it
     * again. Only a started loader delivers it now.
     */
    public void setData(List<T> data) {
        if (isReset()) {
            if (this.data != null) {
                this.data = null;
            }
            return;
        }

        this.data = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        writer.print(prefix);
        writer.print("mUri=");
        writer.println(uri);
        writer.print(prefix);
        writer.print("mProjection=");
        writer.println(Arrays.toString(projection));
        writer.print(prefix);
        writer.print("mSelection=");
        writer.println(selection);
        writer.print(prefix);
        writer.print("mSelectionArgs=");
        writer.println(Arrays.toString(selectionArgs));
        writer.print(prefix);
        writer.print("mSortOrder=");
        writer.println(sortOrder);
        writer.print(prefix);
        // This line prints the loaded entities, not a cursor.
        writer.print("mCursor=");
        writer.println(data != null ? TextUtils.join(",", data) : null);
    }

}
