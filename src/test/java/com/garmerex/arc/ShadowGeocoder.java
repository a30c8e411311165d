/*
 * Answers Geocoder lookups on the host from a CSV resource that is read once into a static list
 * shared by every instance. Name lookups pick rows by the last five-digit number in the text, or
 * else by any comma-separated part that equals a row's city, and merge rows that share a city and
 * state. Point lookups sort all rows by distance from the point. Each chosen row becomes an
 * Address through one helper, with column 0 as the postal code, 1 and 2 as the coordinates, 3 as
 * the city and 4 as the state.
 */
package com.garmerex.arc;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The host's geocoder (registered in robolectric.properties), in place of the network service
 * behind Android's Geocoder on a device: it looks places up in places.csv beside it (postal
 * code, coordinates, city and state), by postal code or city name, or the nearest to a point.
 */
@Implements(Geocoder.class)
public class ShadowGeocoder {

    /**
     * The word boundaries on both sides keep longer digit runs out: "123456" gives no match, while
     * "60601" alone or within other text does.
     */
    private static final Pattern POSTAL_CODE = Pattern.compile("\\b\\d{5}\\b");
    /**
     * Null until places() first runs, then kept for the rest of the JVM.
     */
    private static List<String[]> places;

    @Implementation
    protected static boolean isPresent() {
        // Reports a geocoder as present, so code that checks first goes on to the lookups below.
        return true;
    }

    /** A postal code in the name (the last one, after any street number) or else a city named in it. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        String postalCode = null;
        // The loop overwrites on each find, so the last match wins: for "12345 Oak St, 60601" it
        // sees 12345 and then 60601.
        for (Matcher matcher = POSTAL_CODE.matcher(locationName); matcher.find(); ) postalCode = matcher.group();
        List<String> parts = Arrays.stream(locationName.split(",")).map(String::trim).collect(Collectors.toList());
        Map<String, Address> found = new LinkedHashMap<>();
        for (String[] place : places()) {
            // With a postal code, only rows with that exact code match and city names are ignored.
            // Without one, a part must equal the city in full, ignoring case, so "chicago, IL"
            // matches Chicago rows but "Chicago IL" does not.
            if (postalCode != null ? postalCode.equals(place[0]) : parts.stream().anyMatch(place[3]::equalsIgnoreCase)) {
                // Keyed by city plus state, so several postal codes of one city give one Address,
                // from the first such row in file order.
                found.putIfAbsent(place[3] + place[4], address(place));
            }
        }
        // No match gives an empty list; the LinkedHashMap keeps file order before the cut.
        return found.values().stream().limit(maxResults).collect(Collectors.toList());
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Sorts every row on each call; the sort is stable, so rows at equal distance keep file
        // order.
        return places().stream()
                .sorted(Comparator.comparingDouble(place -> distance(place, latitude, longitude)))
                .limit(maxResults).map(ShadowGeocoder::address).collect(Collectors.toList());
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        // Calls the listener at once on the caller's thread with the same list the synchronous
        // lookup returns.
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
    }

    private static float distance(String[] place, double latitude, double longitude) {
        float[] metres = new float[1];
        // distanceBetween writes metres into element 0; the row's coordinates are parsed again on
        // every comparison.
        Location.distanceBetween(latitude, longitude, Double.parseDouble(place[1]), Double.parseDouble(place[2]), metres);
        return metres[0];
    }

    private static Address address(String[] place) {
        Address address = new Address(Locale.getDefault());
        address.setFeatureName(place[0]);
        address.setPostalCode(place[0]);
        address.setLatitude(Double.parseDouble(place[1]));
        address.setLongitude(Double.parseDouble(place[2]));
        address.setLocality(place[3]);
        address.setAdminArea(place[4]);
        address.setCountryCode("US");
        address.setCountryName("United States");
        // Gives a line shaped like "City, ST 12345, USA" from the city, state and postal code
        // columns.
        address.setAddressLine(0, place[3] + ", " + place[4] + " " + place[0] + ", USA");
        return address;
    }

    /**
     * Synchronized so that concurrent first calls read the file only once.
     */
    private static synchronized List<String[]> places() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    ShadowGeocoder.class.getResourceAsStream("places.csv"), StandardCharsets.UTF_8))) {
                // skip(1) drops the header. A plain split on commas means each row needs at least
                // the five columns used above, with no comma inside a field.
                reader.lines().skip(1).forEach(line -> places.add(line.split(",")));
            } catch (IOException e) {
                // places is already set before reading, so a failed read is not retried, and later
                // calls return whatever rows were added.
                throw new UncheckedIOException(e);
            }
        }
        return places;
    }
}
