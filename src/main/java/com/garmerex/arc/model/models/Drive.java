/*
 * Models a donation drive site. Gson maps its JSON names, such as the type strings, and the
 * numbered Kryo tags let the same fields be written and read back by tagged serialization.
 * Location comes from the site latitude and longitude strings when both parse, and otherwise from
 * the GeoJSON-style marker. The marker also drives de-duplication, since two markers are equal
 * when their coordinates match. Two static comparators sort drive lists by opening time or by
 * distance, both ascending.
 */
package com.garmerex.arc.model.models;

import android.content.Context;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.Distance;
import com.garmerex.arc.lib.util.StringUtils;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class Drive extends Model {

    /**
     * Each constant carries a name and active and inactive drawable ids; MOBILE and FIXED use an
     * empty name and 0 for both icons, so only BUS supplies icons.
     */
    public enum Type {
        @SerializedName("mobile")
        MOBILE("", 0, 0),
        @SerializedName("fixed")
        FIXED("", 0, 0),
        @SerializedName("bus")
        BUS(
                "_BUS_DRIVE",
                R.drawable.ic_bus,
                R.drawable.ic_bus_grey);

        private String name;
        private int icon;
        private int inactiveIcon;

        public String getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }

        public int getInactiveIcon() {
            return inactiveIcon;
        }

        Type(String name, int icon, int inactiveIcon) {
            this.name = name;
            this.icon = icon;
            this.inactiveIcon = inactiveIcon;
        }
    }

    public static class GeoLocation extends Model {
        @Tag(10)
        protected String type;
        @Tag(11)
        protected double[] coordinates;

        // Coordinates are stored as [longitude, latitude]
        public LatLng getCoordinates() {
            // Index 1 becomes latitude and index 0 longitude, so [-77.0, 38.9] yields LatLng(38.9,
            // -77.0).
            return new LatLng(coordinates[1], coordinates[0]);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality rests only on the converted coordinates; the type field is ignored.
            if (obj instanceof GeoLocation) {
                return ((GeoLocation) obj).getCoordinates().equals(getCoordinates());
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // A constant hash stays consistent with equals, since any two locations with equal
            // coordinates share it; hashed collections then put every instance in one bucket.
            return 0;
        }
    }

    @Data
    public static class OperationTimes extends Model {
        @Tag(10)
        protected DateTimestamp from;
        @Tag(11)
        protected DateTimestamp to;

        public String getFormattedTime(Context context) {
            // Both ends are required; with either one missing the result is an empty string, not
            // half a range.
            if (from != null && to != null) {
                return context.getString(R.string.dash, from.getFormattedTime(), to.getFormattedTime());
            } else {
                return "";
            }
        }
    }

    @Data
    private static class DriveDonationTypeAvailability implements Serializable {
        @Tag(10)
        protected int apheresis;
        @Tag(11)
        protected int doubleRed;
        @Tag(12)
        protected int wholeBlood;
        @Tag(13)
        protected int plasma;
    }

    /**
     * Kryo's tagged field serializer identifies fields by these numbers, so each must stay unique
     * within its class and keep its value for stored data to read back; nested classes start again
     * at 10.
     */
    @Tag(10)
    @Getter
    protected String name = "";
    @Tag(11)
    @Getter
    protected Address_v4 address;
    @Tag(12)
    @Getter
    protected String notes = "";

    @Tag(13)
    @Getter
    protected Distance distance;

    @Tag(14)
    @Setter
    @Getter
    protected OperationTimes open;

    @Tag(15)
    @Setter
    @Getter
    protected ArrayList<Timeslot> timeslots;

    @Tag(16)
    @Getter
    protected GeoLocation marker;

    @Tag(17)
    @Getter
    protected int capacity;

    @Tag(18)
    @Deprecated
    protected int totalAvailableAppointmentSlots;

    @Tag(19)
    @Getter
    protected int searchedProcedureTypeAvailableSlots;

    @Tag(20)
    @Getter
    protected Timeslot recommendedSlot;

    /**
     * Starts as FIXED, so a drive whose type is never set reports FIXED.
     */
    @Tag(21)
    @Getter
    protected Drive.Type type = Type.FIXED;

    @Tag(22)
    @Getter
    protected String sponsorName;

    @Tag(23)
    @Getter
    protected String siteLatitude;

    @Tag(24)
    @Getter
    protected String siteLongitude;

    public LatLng getSiteCoordinates() {
        // The site strings win only when both parse to numbers; if either gives null, the marker's
        // coordinates are used instead.
        Double lat = StringUtils.getNumber(siteLatitude);
        Double lng = StringUtils.getNumber(siteLongitude);
        if (lat != null && lng != null) {
            return new LatLng(lat, lng);
        } else {
            // Any exception here, such as a null marker or a missing or short coordinate array,
            // becomes a null result, so callers must handle null.
            try {
                return marker.getCoordinates();

            } catch (Exception e) {
                return null;
            }
        }
    }

    public static final String FALLBACK_TIMES = "times";

    public static final String FALLBACK_DISTANCE = "distance";

    public static final String FALLBACK_DATE = "date";

    public static Comparator<Drive> DriveDateComparator = new Comparator<Drive>() {

        @Override
        public int compare(Drive lhs, Drive rhs) {
            // Sorts by opening start time, earliest first, returning -1, 0 or 1; each drive
            // compared needs non-null open and from values or the call throws.
            if (lhs.getOpen().getFrom().getMilliseconds() > rhs.getOpen().getFrom().getMilliseconds()) {
                return 1;
            } else if (lhs.getOpen().getFrom().getMilliseconds() < rhs.getOpen().getFrom()
                    .getMilliseconds()) {
                return -1;
            } else {
                return 0;
            }
        }

    };

    public static Comparator<Drive> DriveDistanceComparator = new Comparator<Drive>() {

        @Override
        public int compare(Drive lhs, Drive rhs) {
            // Sorts nearest first by miles; a drive with a null distance makes the comparison
            // throw.
            if (lhs.getDistance().getMiles() > rhs.getDistance().getMiles()) {
                return 1;
            } else if (lhs.getDistance().getMiles() < rhs.getDistance().getMiles()) {
                return -1;
            } else {
                return 0;
            }
        }

    };

    /**
     * Keeps the first drive for each marker location in input order, matching markers through
     * GeoLocation.equals by a linear scan, so cost grows quadratically. For markers A, B and a
     * third equal in coordinates to A, the result is the first two drives. Drives with no marker
     * count as duplicates of the first such drive, and a null list yields an empty list.
     */
    public static ArrayList<Drive> getUniqueDrives(ArrayList<Drive> drives) {
        ArrayList<GeoLocation> addedMarkers = new ArrayList<>();
        ArrayList<Drive> drivesMinusDuplicates = new ArrayList<>();
        if (drives != null) {
            for (Drive drive : drives) {
                if (!addedMarkers.contains(drive.getMarker())) {
                    addedMarkers.add(drive.getMarker());
                    drivesMinusDuplicates.add(drive);
                }
            }
        }
        return drivesMinusDuplicates;
    }

}
