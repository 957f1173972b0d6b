// Stand-in for Google Play services' GeofencingApi: keeps the registered geofencing requests with
// the PendingIntent each reports to; no region is watched (a test delivers transitions, see
// GeofencingEvent.newIntent).
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeofencingApi {

    private final Map<PendingIntent, GeofencingRequest> requests = new LinkedHashMap<>();

    GeofencingApi() {
    }

    /** Registering again with an equal PendingIntent replaces the earlier request. */
    public void addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent pendingIntent) {
        // Returns void and ignores the client, unlike Play services, whose addGeofences returns a
        // PendingResult<Status>.
        requests.put(pendingIntent, request);
    }

    /** The registered requests by the PendingIntent they report to. */
    public Map<PendingIntent, GeofencingRequest> getRequests() {
        return requests;
    }
}
