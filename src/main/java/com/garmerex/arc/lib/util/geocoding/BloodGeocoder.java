/*
 * Looks up a US ZIP code with Android's Geocoder inside an RxTask and reports back through
 * GeocodeCallback with either an address or an error, never both.
 */
package com.garmerex.arc.lib.util.geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.garmerex.arc.lib.util.RxTask;

import java.util.List;

public class BloodGeocoder {


    public enum GeocodeError {
        FAILURE,
        NO_ADDRESS
    }

    public interface GeocodeCallback {
        void geocodeTaskDidComplete(Address address, GeocodeError error);
    }

    /**
     * Appends ", US" to the code and asks for at most one result. Success delivers the first
     * address with a null error, a null or empty list gives NO_ADDRESS, and any error the task
     * reports, such as an IOException from the geocoder, gives FAILURE.
     */
    public static void geocodeZipCode(final Context context, final String zipCode, final GeocodeCallback callback) {
        final String streetString = zipCode + ", US";
        RxTask.create(() -> {
            Geocoder geocoder = new Geocoder(context);
            return geocoder.getFromLocationName(streetString,1);
        }).listen(new RxTask.Listener<List<Address>>() {
            @Override
            public void onSuccess(List<Address> addresses) {
                if (addresses != null && !addresses.isEmpty()) {
                    callback.geocodeTaskDidComplete(addresses.get(0), null);
                } else {
                    callback.geocodeTaskDidComplete(null, GeocodeError.NO_ADDRESS);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                callback.geocodeTaskDidComplete(null, GeocodeError.FAILURE);
            }
        });
    }
}
