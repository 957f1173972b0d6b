/*
 * Supplies the sync interval in milliseconds: 10 × 60 × 1000 = 600000.
 */
package nl.rendaria.modules;

public class SyncModule {

    long providesSyncInterval() {
        return 10L * 60L * 1000L; // 10 minutes
    }

}
