package net.alnovel.bearing.geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

/**
 * A task class that can be used to provide geocoding functionality for a given address.
 */
public class QueryGeocodingTask extends GeocodingTask<String> {
    /**
     * Creates a new {@link QueryGeocodingTask}.
     * @param context the {@link Context} for the {@link QueryGeocodingTask}.
     * @param requestedParams the request parameters for the {@link QueryGeocodingTask}.
     */
    public QueryGeocodingTask(Context context, String[] requestedParams) {
        super (context, requestedParams);
    }

    /**
     * Runs with the first address only; any further entries are ignored. It returns null for no
     * input, for a device without native geocoding, and on an IOException.
     */
    @Override
    protected List<Address> doInBackground(String... addresses) {
        // Make sure we have a valid address.
        if (addresses == null || addresses.length == 0) return null;

        String address = addresses[0];

        if (deviceHasNativeGeocoding()) {
            try {
                return addressForNativeGeocodedQuery(address);
            } catch (IOException e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Returns a {@link List} of {@link Address} 's corresponding to the provided geocoded address.
     * @param address the address provided to use natively geocode.
     * @return the {@link List} of {@link Address} 's.
     * @throws IOException if there is an issue accessing the native geocoder.
     */
    private List<Address> addressForNativeGeocodedQuery(String address) throws IOException {
        // context, locale and resultCount come from the GeocodingTask base class. resultCount caps
        // how many matches the Geocoder returns.
        Geocoder geocoder = new Geocoder(context, locale);
        return geocoder.getFromLocationName(address, resultCount);
    }
}
