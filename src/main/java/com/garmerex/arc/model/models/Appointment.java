/*
 * Models a booked donation appointment with a timestamp, name, donation type, address and map
 * marker, and orders appointments by timestamp. It can also tell whether the appointment falls on
 * the user's current day. The nested AppointmentBuilder collects search options in two places: its
 * own boolean flags, and query values (location, bounds, date range, type, sort, sponsor) that it
 * passes through to a private InternalAppointmentImpl instance. Kryo tags 10 to 14 number this
 * class's fields, and the inner class uses 100 to 106 for its own.
 */
package com.garmerex.arc.model.models;

import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.SortingOption;
import com.garmerex.geojson.GeoJsonObject;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class Appointment extends Model implements Comparable<Appointment> {
    /**
     * There is no default, so compareTo and isToday dereference a null timestamp and fail until it
     * is set.
     */
    @Tag(10) protected DateTimestamp timestamp;

    @Tag(11) protected String name = "";

    @Tag(12) protected DonationType type = DonationType.BLOOD;

    @Tag(13) protected Address_v4 address = new Address_v4();

    @Tag(14) protected Drive.GeoLocation marker;

    @Override
    public int compareTo(Appointment appointment) {
        // Order comes entirely from DateTimestamp's comparison, so sorting a list puts the
        // earliest appointment first only if that comparison is chronological.
        return getTimestamp().compareTo(appointment.getTimestamp());
    }

    /**
     * The rapid pass is offered exactly when isToday holds; no other condition is checked.
     */
    public boolean showRapidPass(OffsetDateTime userTime) {
        return isToday(userTime);
    }

    public boolean isToday(OffsetDateTime userTime) {
        OffsetDateTime offsetDateTime = getTimestamp().getOffsetDateTime();
        // The user's instant is moved to the appointment's offset so both dates are calendar days
        // at the same offset, e.g. 23:30 at -05:00 becomes 04:30 the next day at +00:00 and
        // matches an appointment dated that next day.
        userTime = userTime.withOffsetSameInstant(offsetDateTime.getOffset());
        return offsetDateTime.toLocalDate().equals(userTime.toLocalDate());
    }

    public long daysUntil() {
        // Counts from the current moment to this appointment; sign and rounding are whatever
        // DateTimestamp.daysUntil yields.
        return DateTimestamp.now().daysUntil(timestamp);
    }

    /**
     * Holds the options used when searching for appointments
     */
    public static class AppointmentBuilder extends Model {
        /**
         * Location, bounds, date range, type, sort and sponsor are stored here rather than in
         * builder fields; the matching setters and getters write and read through this instance.
         */
        @Tag(10) private Appointment.InternalAppointmentImpl model = new Appointment.InternalAppointmentImpl();

        @Tag(11) protected boolean specificDate = false;

        @Tag(12) protected boolean specificHour = false;

        @Tag(13) protected boolean isToDriveResult = false;

        @Tag(14) protected boolean isPreSign = false;

        @Tag(15) protected boolean nextTwoWeek = false;

        @Tag(16) protected boolean isFromAbandonedCartNotification = false;

        @Tag(17) protected boolean eligibleDate = false;

        public boolean isFromAbandonedCartNotification() {
            return isFromAbandonedCartNotification;
        }

        public void setFromAbandonedCartNotification(boolean fromAbandonedCartNotification) {
            isFromAbandonedCartNotification = fromAbandonedCartNotification;
        }

        public LocalDateTime getDateFrom() {
            // Null means no start bound, which hasDatesSet relies on.
            return model.getFrom() != null ? model.getFrom().getLocalDateTime() : null;
        }

        public LocalDateTime getDateTo() {
            return model.getTo() != null ? model.getTo().getLocalDateTime() : null;
        }

        public void setDate(LocalDateTime from, LocalDateTime to) {
            // Each bound is converted or cleared independently, so passing null for one end
            // removes only that end.
            if (from != null) {
                model.setFrom(DateTimestamp.of(from));
            } else {
                model.setFrom(null);
            }

            if (to != null) {
                model.setTo(DateTimestamp.of(to));
            } else {
                model.setTo(null);
            }
        }

        public void setLocation(Address_v4 location) {
            model.setAddress(location);
        }

        public void setBounds(GeoJsonObject bounds) {
            model.setBounds(bounds);
        }

        public boolean hasDatesSet() {
            // A range with either end open counts as not set.
            return getDateFrom() != null && getDateTo() != null;
        }

        public boolean isUsingSpecificDate() {
            return specificDate;
        }

        public boolean isUsingSpecificHour() {
            return specificHour;
        }

        public boolean isUsingEligibleDate() {
            return eligibleDate;
        }

        public void setUsingSpecificHour(boolean useSpecificHour) {
            this.specificHour = useSpecificHour;
        }

        public void setUsingSpecificDate(boolean useSpecificDate) {
            this.specificDate = useSpecificDate;
        }

        public void setNextTwoWeek(boolean nextTwoWeek) {
            this.nextTwoWeek = nextTwoWeek;
        }

        public boolean isNextTwoWeeks() {
            return nextTwoWeek;
        }

        public void setToDriveResult(boolean driveResult) {
            this.isToDriveResult = driveResult;
        }

        public void setIsPreSign(boolean isPreSign) {
            this.isPreSign = isPreSign;
        }

        public void setDonationType(DonationType type) {
            model.setType(type);
        }

        public void setSort(SortingOption sort) {
            model.setSort(sort);
        }

        public void setSponsor(String sponsor) {
            model.setSponsorCode(sponsor);
        }

        public void setUsingEligibleDate(boolean eligibleDate) {
            this.eligibleDate = eligibleDate;
        }

        public LocalDateTime[] getDate() {
            // Always two elements, start at index 0 and end at index 1, either of which may be
            // null.
            return new LocalDateTime[]{getDateFrom(), getDateTo()};
        }

        public GeoJsonObject getBounds() {
            return model.getBounds();
        }

        public Address_v4 getLocation() {
            return model.getAddress();
        }

        public DonationType getDonationType() {
            return model.getType();
        }

        public SortingOption getSort() {
            return model.getSort();
        }

        public String getSponsor() {
            return model.getSponsorCode();
        }

        public boolean getToDriveResult() {
            return isToDriveResult;
        }

        public void didSetEligibilityDate(Datestamp eligibilityDate) {
            // The two flags are set as opposites: a date strictly in the future selects
            // eligible-date searching, while a date at or before now (equal milliseconds included)
            // selects the next two weeks.
            if (eligibilityDate.getMilliseconds() > System.currentTimeMillis()) {
                setUsingEligibleDate(true);
                setNextTwoWeek(false);
            } else {
                setUsingEligibleDate(false);
                setNextTwoWeek(true);
            }
        }

    }

    /**
     * Holds the query fields set through {@link AppointmentBuilder}
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    protected static class InternalAppointmentImpl extends Appointment {

        /**
         * These address and type fields hide Appointment's fields of the same name, so this
         * class's Lombok accessors use the tagged 100 and 104 copies, and address starts null
         * here.
         */
        @Tag(100) protected Address_v4 address;

        @Tag(101) protected GeoJsonObject bounds;

        @Tag(102) protected DateTimestamp from;

        @Tag(103) protected DateTimestamp to;

        @Tag(104) protected DonationType type = DonationType.BLOOD;

        /**
         * Defaults a fresh search to distance order, blood donation and an empty sponsor code.
         */
        @Tag(105) protected SortingOption sort = SortingOption.DISTANCE;

        @Tag(106) protected String sponsorCode = "";
    }
}
