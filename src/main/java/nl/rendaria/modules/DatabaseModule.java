/*
 * Opens rendaria.db at version 43, the same name and version that AppProvider passes to its
 * content provider.
 */
package nl.rendaria.modules;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseModule {

    public SQLiteOpenHelper providesSQLiteOpenHelper(Context context) {
        // Passing null as the third argument selects the default cursor factory.
        return new SQLiteOpenHelper(context, "rendaria.db", null, 43) {
            @Override
            public void onCreate(SQLiteDatabase sqLiteDatabase) {}

            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {}
        };
    }

}
