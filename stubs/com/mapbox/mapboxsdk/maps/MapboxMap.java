// Stand-in for the Mapbox Android SDK's MapboxMap: keeps the camera, tracking, markers and the
// selected marker; zoom bounds, the location layer and the info-window listener are taken and not
// used; nothing is drawn and there is no location fix.
package com.mapbox.mapboxsdk.maps;

import android.location.Location;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerView;
import com.mapbox.mapboxsdk.annotations.MarkerViewOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;

import java.util.ArrayList;
import java.util.List;

public class MapboxMap {

    private final TrackingSettings trackingSettings = new TrackingSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;
    private Marker selectedMarker;

    MapboxMap() {
    }

    public void setMaxZoom(double maxZoom) {
    }

    public void setMinZoom(double minZoom) {
    }

    public TrackingSettings getTrackingSettings() {
        return trackingSettings;
    }

    public void setMyLocationEnabled(boolean myLocationEnabled) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    /** Always null: the stand-in has no location fix. */
    public Location getMyLocation() {
        return null;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public void easeCamera(CameraUpdate update) {
        // Takes effect at once; Mapbox eases the camera there over a duration.
        this.cameraPosition = update.applyTo(cameraPosition);
    }

    public void removeAnnotations() {
        markers.clear();
        selectedMarker = null;
    }

    public MarkerView addMarker(MarkerViewOptions options) {
        markers.add(options.getMarker());
        return options.getMarker();
    }

    public void selectMarker(Marker marker) {
        // A null marker clears the selection here; Mapbox ignores null and keeps the current one.
        this.selectedMarker = marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return markers;
    }

    public Marker getSelectedMarker() {
        return selectedMarker;
    }

    public interface OnInfoWindowClickListener {

        boolean onInfoWindowClick(Marker marker);
    }
}
