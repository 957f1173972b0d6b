// Stand-in for the Mapbox Android SDK's MarkerView: the marker that MarkerViewOptions builds.
package com.mapbox.mapboxsdk.annotations;

public class MarkerView extends Marker {
}
