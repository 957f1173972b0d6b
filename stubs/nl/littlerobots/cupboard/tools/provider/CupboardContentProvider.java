// Stand-in for CupboardContentProvider of littlerobots' cupboard-tools (provider module), which no
// registry serves. Written from its callers: AppProvider's constructor (authority, database name,
// version) and its cupboard entity registration, and the uris UriHelper gives.
package nl.littlerobots.cupboard.tools.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

/**
 * Serves every entity registered with the global cupboard from one SQLite database, through
 * cupboard's DatabaseCompartment. content://authority/Table addresses a table and
 * content://authority/Table/id one row. Cursors watch the uri they were queried with, and every
 * write notifies its uri; a batch notifies once it is committed.
 */
public abstract class CupboardContentProvider extends ContentProvider {

    private final String authority;
    private final String databaseName;
    private final int databaseVersion;

    private SQLiteOpenHelper helper;

    /**
     * The uris written by the batch running on this thread, or null outside a batch.
     */
    private final ThreadLocal<Set<Uri>> batchChanges = new ThreadLocal<>();

    protected CupboardContentProvider(String authority, String databaseName, int databaseVersion) {
        this.authority = authority;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), databaseName, null, databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            /**
             * Creates missing tables and adds missing columns on every open. Doing it only in
             * onCreate/onUpgrade is not enough: another helper may open the same file first and
             * stamp it with this version without creating anything.
             */
            @Override
            public void onOpen(SQLiteDatabase db) {
                cupboard().withDatabase(db).upgradeTables();
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = cupboard().withDatabase(helper.getReadableDatabase()).query(entityClass(uri))
                .withProjection(projection)
                .withSelection(selection(uri, selection), selectionArgs(uri, selectionArgs))
                .orderBy(sortOrder)
                .getCursor();
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Inserts, or replaces the row with the same _id when the values hold one.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Class<?> entityClass = entityClass(uri);
        long id = cupboard().withDatabase(helper.getWritableDatabase()).put(entityClass, values);
        notifyChange(uri);
        return ContentUris.withAppendedId(UriHelper.with(authority).getUri(entityClass), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = cupboard().withDatabase(helper.getWritableDatabase())
                .update(entityClass(uri), values, selection(uri, selection), selectionArgs(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = cupboard().withDatabase(helper.getWritableDatabase())
                .delete(entityClass(uri), selection(uri, selection), selectionArgs(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    /**
     * Applies all operations in one transaction: if one fails, none is kept.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = helper.getWritableDatabase();
        Set<Uri> changes = new LinkedHashSet<>();
        ContentProviderResult[] results;
        batchChanges.set(changes);
        db.beginTransaction();
        try {
            results = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            batchChanges.remove();
        }
        // Notified after the commit, so observers that query again see the new rows.
        for (Uri uri : changes) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return results;
    }

    /**
     * No caller asks for MIME types.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    private void notifyChange(Uri uri) {
        Set<Uri> changes = batchChanges.get();
        if (changes != null) {
            changes.add(uri);
        } else {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * The registered entity whose table the uri's first path segment names.
     */
    private Class<?> entityClass(Uri uri) {
        String table = uri.getPathSegments().get(0);
        for (Class<?> entityClass : cupboard().getRegisteredEntities()) {
            if (cupboard().getTable(entityClass).equals(table)) {
                return entityClass;
            }
        }
        throw new IllegalArgumentException("Unknown uri " + uri);
    }

    /**
     * A row uri adds "_id = ?" to the selection; its argument goes last, see selectionArgs.
     */
    private static String selection(Uri uri, String selection) {
        return uri.getPathSegments().size() > 1 ? DatabaseUtils.concatenateWhere(selection, BaseColumns._ID + " = ?") : selection;
    }

    private static String[] selectionArgs(Uri uri, String[] selectionArgs) {
        return uri.getPathSegments().size() > 1 ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()}) : selectionArgs;
    }
}
