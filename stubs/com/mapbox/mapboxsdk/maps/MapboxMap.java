// Stand-in for the Mapbox Android SDK's MapboxMap: keeps what the code sets on the map (zoom bounds,
// camera, tracking, markers, the selected marker, the info-window listener); nothing is drawn and
// there is no location fix.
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
    private double maxZoom;
    private double minZoom;
    private boolean myLocationEnabled;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private CameraPosition cameraPosition;
    private Marker selectedMarker;

    MapboxMap() {
    }

    public void setMaxZoom(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMinZoom(double minZoom) {
        this.minZoom = minZoom;
    }

    public TrackingSettings getTrackingSettings() {
        return trackingSettings;
    }

    public void setMyLocationEnabled(boolean myLocationEnabled) {
        this.myLocationEnabled = myLocationEnabled;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    /** Always null: the stand-in has no location fix. */
    public Location getMyLocation() {
        return null;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public void easeCamera(CameraUpdate update) {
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
