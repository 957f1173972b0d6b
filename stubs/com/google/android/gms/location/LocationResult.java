// Stand-in for Google Play services' LocationResult: reads a location fix from the extras of the
// Intent the system would send to a location request's PendingIntent.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

public final class LocationResult {

    /**
     * Play services uses another extra key, so an Intent it sent holds no result here.
     */
    public static final String EXTRA_LOCATION = "location_result";

    private final Location lastLocation;

    private LocationResult(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_LOCATION);
    }

    public static LocationResult extractResult(Intent intent) {
        return hasResult(intent) ? new LocationResult((Location) intent.getParcelableExtra(EXTRA_LOCATION)) : null;
    }

    /** Test hook: the Intent that delivers the given fix, e.g. for PendingIntent.send(context, 0, intent). */
    public static Intent newIntent(Location location) {
        return new Intent().putExtra(EXTRA_LOCATION, location);
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
