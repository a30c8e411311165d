// Stand-in for Google Play services' LocationRequest (play-services-location, not served): the
// priority constant the tree passes to getCurrentLocation.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private LocationRequest() {
    }
}
