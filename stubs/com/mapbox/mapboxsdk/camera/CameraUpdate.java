// Stand-in for the Mapbox Android SDK's CameraUpdate: a camera move to a new target point.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }

    /** The position the camera has after this move, keeping the zoom of the given position. */
    public CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(target, current != null ? current.zoom : 0);
    }
}
