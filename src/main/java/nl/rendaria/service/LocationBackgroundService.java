/*
 * Receives batched fused-location results through a PendingIntent and uploads the newest location
 * through ApiHelper.
 */
package nl.rendaria.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;

import nl.rendaria.helpers.ApiHelper;

public class LocationBackgroundService extends IntentService {

    private final static String TAG = LocationBackgroundService.class.getSimpleName();

    public LocationBackgroundService() {
        super("LocationBackgroundService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents that carry no location result, such as plain service starts, are ignored.
        if (LocationResult.hasResult(intent)) {
            LocationResult locationResult = LocationResult.extractResult(intent);
            // Only the most recent location of a batch is uploaded; earlier fixes in the same
            // result are dropped.
            Location location = locationResult.getLastLocation();

            ApiHelper.uploadLocation(getApplicationContext(), location);
        }
    }
}
