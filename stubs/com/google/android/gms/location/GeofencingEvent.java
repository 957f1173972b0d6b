// Stand-in for Google Play services' GeofencingEvent: reads a geofence transition (or an error code)
// from the extras of the Intent the system would send to the geofence's PendingIntent.
package com.google.android.gms.location;

import android.content.Intent;

public final class GeofencingEvent {

    /**
     * Play services reads other extra keys, so an Intent it sent gives no transition and no error
     * here.
     */
    public static final String EXTRA_TRANSITION = "geofence_transition";
    public static final String EXTRA_ERROR_CODE = "geofence_error_code";

    private final int transition;
    private final int errorCode;

    private GeofencingEvent(int transition, int errorCode) {
        this.transition = transition;
        this.errorCode = errorCode;
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        return new GeofencingEvent(intent.getIntExtra(EXTRA_TRANSITION, -1), intent.getIntExtra(EXTRA_ERROR_CODE, -1));
    }

    /** Test hook: the Intent that reports the given transition, e.g. for PendingIntent.send(context, 0, intent). */
    public static Intent newIntent(int transition) {
        return new Intent().putExtra(EXTRA_TRANSITION, transition);
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return transition;
    }
}
