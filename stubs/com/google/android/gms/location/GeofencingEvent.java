// Stand-in for Google Play services' GeofencingEvent (play-services-location, not served). No
// service monitors geofences here, so an event is read from the extras of the intent that reports
// it: EXTRA_TRANSITION, EXTRA_ERROR_CODE and EXTRA_REQUEST_IDS.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingEvent {

    public static final String EXTRA_TRANSITION = "geofencing_transition";
    public static final String EXTRA_ERROR_CODE = "geofencing_error_code";
    public static final String EXTRA_REQUEST_IDS = "geofencing_request_ids";

    private final int errorCode;
    private final int geofenceTransition;
    private final List<Geofence> triggeringGeofences = new ArrayList<>();

    private GeofencingEvent(Intent intent) {
        errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -1);
        geofenceTransition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        String[] requestIds = intent.getStringArrayExtra(EXTRA_REQUEST_IDS);
        if (requestIds != null) {
            for (String requestId : requestIds) {
                // Only the request id carries over; region and expiry are fixed here, not those
                // registered.
                triggeringGeofences.add(new Geofence.Builder()
                        .setRequestId(requestId)
                        .setCircularRegion(0, 0, 1)
                        .setTransitionTypes(geofenceTransition)
                        .build());
            }
        }
    }

    /** Null for an intent that reports no geofencing event. */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !(intent.hasExtra(EXTRA_TRANSITION) || intent.hasExtra(EXTRA_ERROR_CODE))) {
            return null;
        }
        return new GeofencingEvent(intent);
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return geofenceTransition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return triggeringGeofences;
    }
}
