/*
 * Builds a geo: intent that shows an address on a map, using coordinates when they are known.
 */
package com.garmerex.arc.lib.util;

import android.content.Intent;
import android.net.Uri;

import com.garmerex.arc.data.Address_v4;
import com.google.android.gms.maps.model.LatLng;

public class IntentUtils {

    public static Intent getGeolocationSeeOnMapIntent(LatLng latLng, Address_v4 address) {
        Intent navigation;
        // With no coordinates, the URI queries the address text around 0,0 and the intent is
        // limited to the Google Maps package. With coordinates, any app that handles geo: may
        // answer. The address must be non-null in both branches.
        if (latLng == null) {
            String uri = "geo:0,0?q=" + Uri.encode(address.getFormattedAddress());
            navigation = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            navigation.setPackage("com.google.android.apps.maps");
        } else {
            String uri = "geo:" + latLng.latitude + "," + latLng.longitude + "?q=" + Uri.encode(address.getFormattedAddress());
            navigation = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }

        return navigation;
    }
}
