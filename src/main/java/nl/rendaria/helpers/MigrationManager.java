package nl.rendaria.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Runs once at every app start, before the first sync. The database schema is brought up to date
 * by the provider itself, and the first commit holds no other migration step, so there is nothing
 * to run yet.
 */
public class MigrationManager {

    public MigrationManager() {
    }

    public void migrate(Context context, SharedPreferences preferences) {
    }
}
