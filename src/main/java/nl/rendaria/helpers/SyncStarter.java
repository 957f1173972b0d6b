/*
 * Starts SyncService no more than once per injected interval, and never while the shared
 * SyncStatusProvider says a sync is running. The constructor fills syncInterval and
 * syncStatusProvider through the application component, so both are set before either start method
 * can run.
 */
package nl.rendaria.helpers;

import android.content.Context;
import android.content.Intent;

import nl.rendaria.RendaRiaApplication;
import nl.rendaria.provider.SyncStatusProvider;
import nl.rendaria.service.SyncService;

public class SyncStarter {

    long syncInterval;

    private long lastSyncStart = 0;
    SyncStatusProvider syncStatusProvider;

    private final Context context;

    public SyncStarter(Context context) {
        this.context = context;
        RendaRiaApplication.getComponent(context).inject(this);

    }

    public void startSyncIfDue() {
        // lastSyncStart starts at 0, so the first call is due. For example, with an interval of
        // 60000 ms and a last start at 1000, a sync is due once the clock passes 61000.
        if (lastSyncStart + syncInterval < System.currentTimeMillis()) {
            // The time is recorded even if startSync then skips because a sync is still flagged,
            // so the next interval counts from this attempt.
            lastSyncStart = System.currentTimeMillis();
            startSync();
        }
    }

    public void startSync() {
        // The flag is set before the service starts, so repeated calls skip startService until
        // something else resets syncing.
        if (!syncStatusProvider.syncing) {
            syncStatusProvider.syncing = true;
            context.startService(new Intent(context, SyncService.class));
        }
    }
}
