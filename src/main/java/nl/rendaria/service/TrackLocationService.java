/*
 * Starts or stops fused-location updates delivered to LocationBackgroundService, depending on a
 * boolean extra set by GeofenceTransitionsIntentService. Both paths connect a Google API client
 * synchronously, act only if it connected, and then disconnect. The start and stop paths build
 * equal PendingIntents, so stopping removes exactly the updates that starting requested. Updates
 * are set to expire one day after the last program item ends.
 */
package nl.rendaria.service;

import android.Manifest;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Calendar;

import nl.rendaria.helpers.DbUtils;

public class TrackLocationService extends IntentService {

    private final static String TAG = TrackLocationService.class.getSimpleName();

    public TrackLocationService() {
        super("TrackLocationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra reads as false, so an intent without it stops tracking.
        boolean startTracking = intent.getBooleanExtra("extra_start_tracking", false);

        Log.d(TAG, "Geofence -> onHandleIntent: TrackLocationService");
        if (startTracking) {
            startTracking();
        } else {
            stopTracking();
        }
    }

    private void stopTracking() {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.blockingConnect();
        if (googleApiClient.isConnected()) {
            // The PendingIntent built here matches the one used when starting (same target,
            // request code 0), which is what lets the earlier update request be found and removed.
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient,
                        createLocationPendingIntent());
        }
        googleApiClient.disconnect();
    }

    private void startTracking() {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
        // blockingConnect is acceptable because onHandleIntent runs on the IntentService worker
        // thread.
        googleApiClient.blockingConnect();
        if (googleApiClient.isConnected()) {
            Log.d(TAG, "Geofence -> onHandleIntent: TrackLocationService startTracking");
            requestLocationUpdates(googleApiClient);
        }
        googleApiClient.disconnect();
    }

    private void requestLocationUpdates(GoogleApiClient googleApiClient) {
        // Unlike the geofence service, a missing permission here silently skips the request after
        // connecting.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
                // Balanced accuracy, at most one fix per minute, nominally one every five minutes,
                // and only after a move of at least 25 m.
                LocationRequest locationRequest = LocationRequest.create()
                            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                            .setFastestInterval(1 * DateUtils.MINUTE_IN_MILLIS)
                            .setInterval(5 * DateUtils.MINUTE_IN_MILLIS)
                            .setExpirationTime(computeExpirationTime())
                            .setSmallestDisplacement(25.0f);

            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
                    locationRequest,
                    createLocationPendingIntent());
        }
    }

    // Expiration in elapsed-realtime terms: one day after the program item's end date
    private long computeExpirationTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        // This equals (end date minus now) plus one day. For an item ending two hours from now,
        // updates stop about 26 hours later.
        long expiration = DbUtils.getLastEndingProgramItem(getApplicationContext()).endDate.getTime() - calendar.getTime().getTime();
        // The expiration is given on the elapsed-realtime clock, so the remaining time is added to
        // the current elapsedRealtime.
        return expiration + SystemClock.elapsedRealtime();
    }

    private PendingIntent createLocationPendingIntent() {
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent for
        // LocationBackgroundService, shared by start and stop.
        return PendingIntent.getService(this,
            0,
            new Intent(this, LocationBackgroundService.class),
            PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
