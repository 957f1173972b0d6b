package nl.rendaria.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Runs once at every app start, before the first sync. The provider brings the database schema up
 * to date itself, and no stored preference or file needs another step, so migrate does nothing.
 */
public class MigrationManager {

    public MigrationManager() {
    }

    public void migrate(Context context, SharedPreferences preferences) {
    }
}
