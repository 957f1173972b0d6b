/*
 * Receives geofence transition intents from Location Services for the festival geofence set up by
 * StartGeofenceIfRequiredService. On an enter transition it marks the stored user as on the event
 * and asks TrackLocationService to start location updates. On an exit transition it clears that
 * flag and asks the service to stop. Error events are only logged, and other transition types are
 * ignored.
 */
package nl.rendaria.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import nl.rendaria.helpers.DbUtils;
import nl.rendaria.model.sync.User;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

public class GeofenceTransitionsIntentService extends IntentService {

    private static final String TAG = GeofenceTransitionsIntentService.class.getSimpleName();

    public GeofenceTransitionsIntentService() {
        super("GeofenceTransitionIntentService");
    }

    /**
     *  Handles incoming intents
     *  @param intent sent by Location Services. This Intent is provided to Location
     *         Services (inside a PendingIntent) when addGeofences() is called
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "Geofence -> onHandleIntent: GeofenceTransitionIntentService location tracking handleIntent");

        // Rebuilds the transition data (error code and transition type) that Location Services
        // placed in the intent.
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // Test that there's no error
        if (geofencingEvent.hasError()) {
            int errorCode = geofencingEvent.getErrorCode();
            // Nothing else happens on error: tracking state and the user record stay as they were.
            Log.d(TAG, "Geofence -> Location Services error: " + errorCode);
        } else {
            // Test that the update is relevant
            int transitionType = geofencingEvent.getGeofenceTransition();

            if (Geofence.GEOFENCE_TRANSITION_ENTER == transitionType) {
                Log.d(TAG, "Geofence -> Entered region");

                User user = DbUtils.getUser(getApplicationContext());
                // The user is written back only when the flag actually changes, which avoids a
                // provider update on repeated enter events.
                if (user != null && !user.onEvent) {
                    user.onEvent = true;
                    // Saves through the content provider URI for User, so observers of that URI
                    // can see the change.
                    CupboardFactory.cupboard().withContext(getApplicationContext()).put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class), user);
                }

                // Tracking is requested on every enter, even when the user was already flagged on
                // the event.
                startService(new Intent(getApplicationContext(), TrackLocationService.class).putExtra("extra_start_tracking", true));
            } else if (Geofence.GEOFENCE_TRANSITION_EXIT == transitionType) {
                Log.d(TAG, "Geofence -> Exited region");

                User user = DbUtils.getUser(getApplicationContext());
                if (user != null && user.onEvent) {
                    user.onEvent = false;
                    CupboardFactory.cupboard().withContext(getApplicationContext()).put(UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(User.class), user);
                }

                // A false extra makes TrackLocationService remove its location updates.
                startService(new Intent(getApplicationContext(), TrackLocationService.class).putExtra("extra_start_tracking", false));
            }
        }
    }
}
