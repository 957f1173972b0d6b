// Stand-in for the Mapbox Android SDK's MyLocationTracking: the tracking mode constants.
package com.mapbox.mapboxsdk.constants;

public final class MyLocationTracking {

    public static final int TRACKING_NONE = 0;

    private MyLocationTracking() {
    }
}
