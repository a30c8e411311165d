package com.garmerex.arc.data.deeplink;

import android.content.Context;

import com.garmerex.arc.lib.util.geocoding.BloodGeocoder;
import com.garmerex.geojson.Circle;

/**
 * Specialised version of {@link Circle} under the context of DeepLinking.
 *
 * {@link com.garmerex.arc.lib.util.geocoding.BloodGeocoder} can be used to fetch latlng points
 * to do proximity checks.
 */
public class ZipCodeBounds extends Circle {

    /**
     * Allows the view controller to perform proximity checks.
     */
    public interface ZipCodeGeocodeCallback {
        /**
         * Fired when geocoder task is complete
         * @param circle If success, returns a new circle with latlng
         * @param error If failure, returns error that geocoder raised
         */
        void geocodeTaskDidComplete(Circle circle, BloodGeocoder.GeocodeError error);
    }

    /**
     * The zip code is kept so the centre can be resolved later. Until geocode completes, this
     * circle's centre is a placeholder of 0,0.
     */
    private final String zipCode;

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Constructor.
     *
     * @param zipCode The zip code.
     * @param meters The radius, in meters.
     */
    public ZipCodeBounds(String zipCode, double meters) {
        // The centre is left at 0,0 because only the radius is known at this point.
        super(0.0, 0.0, meters);
        this.zipCode = zipCode;
    }

    /**
     * Fetches LatLng points for this {@link ZipCodeBounds}
     * Calls {@link ZipCodeGeocodeCallback#geocodeTaskDidComplete(Circle, BloodGeocoder.GeocodeError)} once task completes
     * @param context The context.
     * @param geocodeCallback The geocode callback.
     */
    public void geocode(Context context, ZipCodeGeocodeCallback geocodeCallback) {
        // Rather than updating this object, a completed geocode delivers a new Circle that
        // combines the resolved point with this radius. On error the callback receives a null
        // circle.
        BloodGeocoder.geocodeZipCode(context, zipCode, (address, error) -> {
            if (error != null) {
                geocodeCallback.geocodeTaskDidComplete(null, error);
            } else {
                // Longitude is passed before latitude, matching the Circle constructor's argument
                // order as used here.
                geocodeCallback.geocodeTaskDidComplete(new Circle(
                        address.getLongitude(),
                        address.getLatitude(),
                        getRadius()
                ), null);
            }
        });
    }

}
