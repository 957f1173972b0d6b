/*
 * Registers one circular geofence around the event location with Location Services when location
 * permission is granted and the event is still running. Transitions are delivered to
 * GeofenceTransitionsIntentService. The center and radius come from the current event when it
 * supplies them, with packaged resource values or a fixed radius as fallbacks. Whether the event
 * has ended is decided from the last-ending program item in the local database. The Google API
 * client is connected synchronously and disconnected at the end of each run.
 */
package nl.rendaria.service;

import android.Manifest;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Calendar;

import nl.rendaria.RendaRiaApplication;
import nl.rendaria.helpers.DbUtils;
import nl.rendaria.model.sync.ProgramItem;
import nl.rendaria.modules.EventProvider;
import nl.rendaria.util.FloatResourcesCompat;
import nl.rendaria.wonderfeel.R;

public class StartGeofenceIfRequiredService extends IntentService {

    private static final String TAG = StartGeofenceIfRequiredService.class.getSimpleName();

    EventProvider eventProvider;

    public StartGeofenceIfRequiredService() {
        super(StartGeofenceIfRequiredService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Injection happens per intent rather than in the constructor, so eventProvider is set
        // before the helpers below read it.
        RendaRiaApplication.getComponent(this).inject(this);

        // Both fine and coarse permissions must be granted; if either is missing the service
        // returns without connecting.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();

        // blockingConnect waits on the calling thread, which is acceptable because IntentService
        // runs onHandleIntent on a worker thread.
        googleApiClient.blockingConnect();
        // A failed connection skips registration but still reaches the disconnect below.
        if (googleApiClient.isConnected()) {
            if (isEventEnabled(getApplicationContext()) && isEventNotEnded(getApplicationContext())) {
                Log.d(TAG, "Geofence -> onConnected: RendaRiaApplication is connected");

                LatLng center = getEventLocation();
                float radius = getGeofenceRadius();

                Geofence geofence = new Geofence.Builder()
                        .setRequestId("festival_geofence")
                        .setCircularRegion(center.getLatitude(), center.getLongitude(), radius)
                        .setNotificationResponsiveness(300000)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .build();

                GeofencingRequest geofencingRequest = new GeofencingRequest.Builder()
                        .addGeofence(geofence)
                        .build();

                Log.d(TAG, "Geofence -> started geofencing");
                LocationServices.GeofencingApi.addGeofences(googleApiClient,
                        geofencingRequest,
                        createGeofencePendingIntent());
            }
        }
        googleApiClient.disconnect();
    }

    private float getGeofenceRadius() {
        if (eventProvider.getEvent() != null && eventProvider.getEvent().radius != null) {
            // The radius is truncated to whole meters; for example, 250.7 becomes 250 and then
            // 250.0f.
            return eventProvider.getEvent().radius.intValue();
        }

        // Fallback radius in meters when the event has no radius.
        return 5000;
    }

    private LatLng getEventLocation() {
        if (eventProvider.getEvent() != null && eventProvider.getEvent().latitude != null &&
                eventProvider.getEvent().longitude != null) {
            return new LatLng(
                    eventProvider.getEvent().latitude.doubleValue(),
                    eventProvider.getEvent().longitude.doubleValue()
            );
        } else {
            // Uses the coordinates stored as float dimension resources when the event lacks a
            // latitude or longitude.
            return new LatLng(
                    FloatResourcesCompat.getFloat(getResources(), R.dimen.event_lat),
                    FloatResourcesCompat.getFloat(getResources(), R.dimen.event_lon));
        }
    }

    private boolean isEventEnabled(Context context) {
        return true;
    }

    /**
     * Counts the event as running until one day after the last program item ends. For example, at
     * 10:00 the cutoff is 10:00 the previous day, so an item that ended yesterday at 12:00 still
     * counts. With no program items the result is false.
     */
    private boolean isEventNotEnded(Context context) {
        boolean result = false;
        ProgramItem item = DbUtils.getLastEndingProgramItem(context);
        if(item!=null){
            Calendar now = Calendar.getInstance();
            now.add(Calendar.DAY_OF_YEAR, -1);
            if(item.endDate.after(now.getTime())){
                result = true;
            }
        }
        return result;
    }

    private PendingIntent createGeofencePendingIntent() {
        Intent intent = new Intent(this, GeofenceTransitionsIntentService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every run,
        // updating its extras instead of creating another.
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
