/*
 * Converts an Android Location into a Maps LatLng from its latitude and longitude.
 */
package com.garmerex.arc.lib.util;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class LocationExtensions {

    public static LatLng getLatLng(Location location) {

        return new LatLng(location.getLatitude(), location.getLongitude());
    }

}
