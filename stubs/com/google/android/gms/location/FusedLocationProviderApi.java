// Stand-in for Google Play services' FusedLocationProviderApi: keeps the active location requests
// with the PendingIntent each reports to; no fix is produced (a test delivers one, see
// LocationResult.newIntent).
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    private final Map<PendingIntent, LocationRequest> requests = new LinkedHashMap<>();

    FusedLocationProviderApi() {
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, PendingIntent pendingIntent) {
        // No connection check and no PendingResult, unlike Play services, which needs a connected
        // client.
        requests.put(pendingIntent, request);
    }

    public void removeLocationUpdates(GoogleApiClient client, PendingIntent pendingIntent) {
        requests.remove(pendingIntent);
    }

    /** The active requests by the PendingIntent they report to. */
    public Map<PendingIntent, LocationRequest> getRequests() {
        return requests;
    }
}
