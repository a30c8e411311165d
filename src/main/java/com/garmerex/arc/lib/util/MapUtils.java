/*
 * Google Maps helpers that move the camera to one point or fit it to several, add a pin marker at
 * its native size or a scaled size, and convert between miles and meters using
 * Constants.MILE_TO_METERS.
 */
package com.garmerex.arc.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.Constants;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class MapUtils {

    public static void zoomToLocation(GoogleMap mapView, LatLng latLng, float zoom, boolean animate) {

        // A null target leaves the camera where it is.
        if (latLng == null) return;

        CameraUpdate center =
                CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), zoom);

        if (animate) {
            mapView.animateCamera(center);
        } else {
            mapView.moveCamera(center);
        }
    }

    /**
     * Fits the camera to the bounds of every point. LatLngBounds.Builder.build throws
     * IllegalStateException when the list is empty.
     */
    public static void zoomToLocations(GoogleMap mapView, ArrayList<LatLng> list) {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : list) {
            builder.include(latLng);
        }
        LatLngBounds bounds = builder.build();
        // Leaves 200px of padding around the bounds and animates over 2000ms with no completion
        // callback; the padding must fit inside the map view.
        mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200), 2000, null);
    }

    public static Marker addLocationMarker(GoogleMap mapView, Location location, boolean animate, Context context) {

        return addLocationMarker(mapView, new LatLng(location.getLatitude(), location.getLongitude()), animate, context);
    }

    public static Marker addLocationMarker(GoogleMap mapView, LatLng latLng, boolean animate, Context context) {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);

        // The flag only picks the icon. True uses the pin drawable as is, and false decodes it and
        // scales it to 80x120px without filtering.
        if (animate) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
        } else {

            Bitmap imageBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pin);
            Bitmap resizedImage = Bitmap.createScaledBitmap(imageBitmap, 80, 120, false);
            BitmapDescriptor smallMarkerIcon = BitmapDescriptorFactory.fromBitmap(resizedImage);
            markerOptions.icon(smallMarkerIcon);
        }

        Marker marker = mapView.addMarker(markerOptions);

        return marker;
    }

    /**
     * Multiplies by the constant; getMilesOfMeters divides by it, so the two are inverses of each
     * other.
     */
    public static double getMetersOfMiles(double miles) {
        return miles * Constants.MILE_TO_METERS;
    }

    public static double getMilesOfMeters(double meters) {
        return meters / Constants.MILE_TO_METERS;
    }

}
