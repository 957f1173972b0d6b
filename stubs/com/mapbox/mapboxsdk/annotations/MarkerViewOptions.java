// Stand-in for the Mapbox Android SDK's MarkerViewOptions: fills in the one marker it hands to the map.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class MarkerViewOptions {

    private final MarkerView marker = new MarkerView();

    public MarkerViewOptions position(LatLng position) {
        marker.position = position;
        return this;
    }

    public MarkerViewOptions title(String title) {
        marker.title = title;
        return this;
    }

    public MarkerViewOptions snippet(String snippet) {
        // Dropped here; Mapbox keeps the snippet for the info window.
        return this;
    }

    public MarkerViewOptions icon(Icon icon) {
        marker.icon = icon;
        return this;
    }

    public MarkerView getMarker() {
        return marker;
    }
}
