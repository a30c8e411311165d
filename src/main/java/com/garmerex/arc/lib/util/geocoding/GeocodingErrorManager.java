/*
 * Reports failed geocoding and reverse-geocoding lookups to Crashlytics as non-fatal exceptions
 * that carry the search term or coordinates.
 */
package com.garmerex.arc.lib.util.geocoding;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class GeocodingErrorManager {
    
    public static void handleGeocodingError(String geocodingTerm) {
        handleGeocodingError(geocodingTerm, null);
    }
    
    /**
     * The exception has a null message and e as its cause, which is null from the one-argument
     * overload; nothing is thrown to the caller.
     */
    public static void handleGeocodingError(String geocodingTerm, Exception e) {
        FirebaseCrashlytics.getInstance().recordException(
                new GeocodingException(
                        geocodingTerm,
                        null,
                        e
                )
        );
    }

    public static void handleReverseGeocodingError(LatLng latLng) {
        handleReverseGeocodingError(latLng, null);
    }

    public static void handleReverseGeocodingError(LatLng latLng, Exception e) {
        FirebaseCrashlytics.getInstance().recordException(
                new ReverseGeocodingException(
                        latLng,
                        null,
                        e
                )
        );
    }
}
