// Stand-in for the Google Maps SDK's BitmapDescriptor (not served): the image a marker was given,
// kept as a resource id or a bitmap (this stand-in draws markers as dots).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
