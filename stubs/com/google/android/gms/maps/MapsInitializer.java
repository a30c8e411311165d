// Stand-in for the Google Maps SDK's MapsInitializer (not served): this stand-in's maps need no
// set-up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * Empty here, unlike the Maps SDK, which sets up its map classes and returns a status code.
     */
    public static void initialize(Context context) {
    }
}
