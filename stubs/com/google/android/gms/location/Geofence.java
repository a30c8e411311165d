// Stand-in for Google Play services' Geofence (play-services-location, not served): a circular
// region with an id, built as the tree builds it.
package com.google.android.gms.location;

/**
 * This is a final class, whereas Google Play services declares Geofence as an interface whose
 * instances come only from its Builder.
 */
public final class Geofence {

    public static final long NEVER_EXPIRE = -1L;
    public static final int GEOFENCE_TRANSITION_ENTER = 1;

    private final String requestId;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final long expirationDuration;
    private final int transitionTypes;

    private Geofence(Builder builder) {
        requestId = builder.requestId;
        latitude = builder.latitude;
        longitude = builder.longitude;
        radius = builder.radius;
        expirationDuration = builder.expirationDuration;
        transitionTypes = builder.transitionTypes;
    }

    public String getRequestId() {
        return requestId;
    }

    public static final class Builder {
        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;
        /**
         * The duration defaults to never expiring here, whereas the Google Play services builder
         * throws from build when no expiration duration was set.
         */
        private long expirationDuration = NEVER_EXPIRE;
        private int transitionTypes;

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

        public Builder setExpirationDuration(long durationMillis) {
            this.expirationDuration = durationMillis;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        /** Throws IllegalArgumentException without a request id or region, as the service would. */
        public Geofence build() {
            if (requestId == null) throw new IllegalArgumentException("Request ID not set.");
            if (radius <= 0) throw new IllegalArgumentException("Geofence region not set.");
            if (transitionTypes == 0) throw new IllegalArgumentException("Transitions types not set.");
            return new Geofence(this);
        }
    }
}
