/*
 * Registers the user with the backend and then syncs event data, running one pass per intent.
 * SyncStatusProvider.syncing is raised for the duration of the pass. A UserRegisteredEvent is
 * posted on the EventBus when registration returns a user. A DataSyncedEvent is always posted at
 * the end, with whether the user was new and whether data synced.
 */
package nl.rendaria.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import nl.rendaria.RendaRiaApplication;
import nl.rendaria.event.DataSyncedEvent;
import nl.rendaria.event.UserRegisteredEvent;
import nl.rendaria.helpers.ApiHelper;
import nl.rendaria.helpers.DbUtils;
import nl.rendaria.model.sync.User;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.provider.SyncStatusProvider;

import org.greenrobot.eventbus.EventBus;

public class SyncService extends IntentService {

    EventProvider eventProvider;
    SyncStatusProvider syncStatusProvider;
    FirebaseAnalytics firebaseAnalytics;
    ApiHelper apiHelper;

    public SyncService() {
        super(SyncService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context applicationContext = getApplicationContext();
        // Injection uses the application context and must precede the use of any injected field
        // below.
        RendaRiaApplication.getComponent(applicationContext).inject(this);

        boolean newUser = true;
        boolean dataSynced = false;

        // Raised before any network work and lowered after it, so other code can see that a sync
        // is in progress.
        syncStatusProvider.syncing = true;

        User user = DbUtils.getUser(applicationContext);
        // A stored user with an access token counts as existing; no stored user, or one without a
        // token, counts as new.
        if (user != null && user.access_token != null) {
            newUser = false;
        }

        // The stored user, possibly null, is passed in, and the returned user replaces it; a null
        // return skips the analytics user id and the data sync.
        user = ApiHelper.registerUser(applicationContext, user);
        if(user!=null){
            EventBus.getDefault().post(new UserRegisteredEvent());
            firebaseAnalytics.setUserId(String.valueOf(user._id));
            // Only a user returned by registration reaches this point, so data is never synced
            // without one.
            dataSynced = apiHelper.syncData(applicationContext, user, eventProvider);
        }
        syncStatusProvider.syncing = false;
        // Posted even when registration failed, with dataSynced left false, so listeners always
        // learn that the pass finished.
        EventBus.getDefault().post(new DataSyncedEvent(newUser, dataSynced));
    }
}
