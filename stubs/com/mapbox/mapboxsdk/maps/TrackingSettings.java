// Stand-in for the Mapbox Android SDK's TrackingSettings: keeps the my-location tracking mode.
package com.mapbox.mapboxsdk.maps;

public class TrackingSettings {

    private int myLocationTrackingMode;

    public void setMyLocationTrackingMode(int myLocationTrackingMode) {
        this.myLocationTrackingMode = myLocationTrackingMode;
    }
}
