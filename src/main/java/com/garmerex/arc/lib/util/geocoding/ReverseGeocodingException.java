/*
 * Checked exception that carries the coordinates of a failed reverse-geocoding lookup; the shorter
 * constructors chain to the three-argument one, leaving message and cause null when omitted.
 */
package com.garmerex.arc.lib.util.geocoding;

import com.google.android.gms.maps.model.LatLng;

public class ReverseGeocodingException extends Exception {

    private LatLng latLng;

    public ReverseGeocodingException(LatLng latLng) {
        this(latLng, null);
    }
    
    public ReverseGeocodingException(LatLng latLng, String message) {
        this(latLng, message, null);
    }

    public ReverseGeocodingException(LatLng latLng, String message, Throwable cause) {
        super(message, cause);
        
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
