// Stand-in for Google Play services' Geofence: a circular region with a request id (the
// transitions to report are taken and not used).
package com.google.android.gms.location;

public final class Geofence {

    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;
    public static final long NEVER_EXPIRE = -1L;

    private final String requestId;
    private final double latitude;
    private final double longitude;
    private final float radius;

    private Geofence(Builder builder) {
        requestId = builder.requestId;
        latitude = builder.latitude;
        longitude = builder.longitude;
        radius = builder.radius;
    }

    public String getRequestId() {
        return requestId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public static final class Builder {

        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        /** Not kept: the stand-in reports a transition only when a test delivers one. */
        public Builder setNotificationResponsiveness(int notificationResponsivenessMs) {
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            return this;
        }

        /** Not kept: geofences never expire in the stand-in. */
        public Builder setExpirationDuration(long durationMillis) {
            return this;
        }

        public Geofence build() {
            // No field is checked here; Play services' build() throws when the request id, region,
            // transition types or expiration is unset.
            return new Geofence(this);
        }
    }
}
