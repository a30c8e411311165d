package com.garmerex.arc.lib.util;

import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.Timestamp;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

public class DateUtils {

    /**
     * Seconds
     */
    @Deprecated
    public static final String SECONDS = "second";

    /**
     * Minutes
     */
    @Deprecated
    public static final String MINUTES = "minute";

    /**
     * Hours
     */
    @Deprecated
    public static final String HOURS = "hour";

    /**
     * Days
     */
    @Deprecated
    public static final String DAYS = "day";

    /**
     * Weeks
     */
    @Deprecated
    public static final String WEEKS = "week";

    /**
     * Months
     */
    @Deprecated
    public static final String MONTHS = "month";

    /**
     * Years
     */
    @Deprecated
    public static final String YEARS = "year";

    /**
     * Helper closure to calculate amount of time
     * left in a mini-countdown widget.
     */
    @Deprecated
    private static final DateUtils.Unit[] UNITS = {
            new DateUtils.Unit(SECONDS, 60, 1),
            new DateUtils.Unit(MINUTES, 60 * 60, 60),
            new DateUtils.Unit(HOURS, 60 * 60 * 24, 60 * 60),
            new DateUtils.Unit(DAYS, 60 * 60 * 24 * 7, 60 * 60 * 24),
            new DateUtils.Unit(WEEKS, 60 * 60 * 24 * 7 * 4, 60 * 60 * 24 * 7),
            new DateUtils.Unit(MONTHS, 60 * 60 * 24 * 7 * 4 * 12, 60 * 60 * 24 * 7 * 4),
            new DateUtils.Unit(YEARS, 60 * 60 * 24 * 7 * 4 * 12 * 10, 60 * 60 * 24 * 7 * 4 * 12)
    };

    // ------------------------------------------------------------------------
    // MEMBERS
    // ------------------------------------------------------------------------

    private static DateUtils instance = null;

    // ------------------------------------------------------------------------
    // CONSTRUCTOR
    // ------------------------------------------------------------------------

    private DateUtils() {
    }

    /**
     * Double-checked locking on a non-volatile field; all other members are static, so the
     * instance carries no state.
     */
    public static DateUtils getInstance() {
        if (instance == null) {
            synchronized (DateUtils.class) {
                if (instance == null) {
                    instance = new DateUtils();
                }
            }
        }

        return instance;
    }

    public static long findMillisAtTime(DateTimestamp dateTimestamp, Timestamp timestamp) {
        DateTimestamp dateAndTime = dateTimestamp.withTime(timestamp);
        return dateAndTime.getOffsetDateTime().toInstant().toEpochMilli();
    }

    /**
     * finds the next eligible donation date after an ineligible date.
     */
    public static long findNextEligibleDateMillis(DateTimestamp ineligibleDate, int waitPeriodInDays) {
        // The wait is added to the calendar date, and midnight of the result is read as UTC
        // regardless of the device zone.
        return ineligibleDate.getLocalDateTime().toLocalDate().plusDays(waitPeriodInDays)
                .atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /**
     * the criteria for finding reschedule times within two weeks of the first eligible day.
     * @param eligibilityDay the first day the donor is eligible
     * @return a two element array: [0]: LocalDateTime representing the earliest time to schedule
     *         [1]: LocalDateTime representing the latest time to schedule
     */
    public static LocalDateTime[] findRescheduleAppointmentDateCriteria(LocalDate eligibilityDay) {
        LocalDate today = LocalDate.now();
        // Never starts in the past: an eligibility day before today is replaced by today. The
        // window then spans 14 calendar days, today plus 13.
        LocalDate firstEligibleDay = eligibilityDay.isAfter(today) ? eligibilityDay : today;
        return new LocalDateTime[] {
                LocalDateTime.of(firstEligibleDay, LocalTime.of(TimeUtils.ALL_DAY.getRange()[0], 0)),
                LocalDateTime.of(firstEligibleDay.plusDays(13), LocalTime.of(TimeUtils.ALL_DAY.getRange()[1], 0))
        };
    }

    // ------------------------------------------------------------------------
    // PUBLIC METHODS
    // ------------------------------------------------------------------------

    /**
     * Returns best guess on time until a certain date
     *
     * @param timestamp Unix timestamp in milliseconds
     */
    @Deprecated
    public static DateUtils.Time timeUntil(long timestamp) {
        // To convert from milliseconds to seconds, divide by 1000
        // As this yields a fractional value, we will need to round using Math.ceil
        int seconds = (int) Math.ceil((timestamp - System.currentTimeMillis()) / 1000.0);

        Unit closest = null;

        // Zero or negative remaining time is reported in seconds with its raw value.
        if (seconds < 1) {
            return new DateUtils.TimeUntil(UNITS[0], seconds);
        } else {
            for (Unit unit : DateUtils.UNITS) {
                if (seconds < unit.limit) {
                    closest = unit;
                    break;
                }
            }
        }

        // If we reach this point, we didn't manage to find a suitable unit for the provided
        // timestamp. Default to the largest unit we have available..
        if (closest == null) {
            closest = DateUtils.UNITS[DateUtils.UNITS.length - 1];
        }

        double calculated = (double) seconds / closest.inSeconds;
        int calculatedAsInt = (int) Math.floor(calculated);

        // Copies the unit before renaming it to the plural, so the shared UNITS entries are never
        // changed.
        closest = new DateUtils.Unit(closest.type, closest.limit, closest.inSeconds);

        // Pluralises unless the floored count is exactly 1. Example: 90 seconds is 1.5 minutes,
        // which floors to 1 and reads "minute".
        closest.type += (calculatedAsInt == 1) ? "" :
                (closest.type.endsWith("s") ? "" : "s");

        return new DateUtils.TimeUntil(closest, calculated);
    }

    /**
     * Durations in ms: blood 1 h, double and plasma 1.5 h, platelets 3 h. Other types give a
     * zero-length span.
     */
    public static long findEndMillisForType(long startTime, DonationType donationType) {
        long donationDuration;
        switch (donationType) {
            case BLOOD:
                donationDuration = 3600000L;
                break;
            case DOUBLE:
                donationDuration = 5400000L;
                break;
            case PLASMA:
                donationDuration = 5400000L;
                break;
            case PLATELETS:
                donationDuration = 10800000L;
                break;
            default:
                return startTime;
        }
        return startTime + donationDuration;
    }

    // ------------------------------------------------------------------------
    // DATATYPES
    // ------------------------------------------------------------------------

    /**
     * Helper datatype to make DateUtils easier to use
     */
    @Deprecated
    public static class Time {

        /**
         * Unit for this time specification
         */
        public DateUtils.Unit unit;

        /**
         * Calculated time
         */
        public double calculated;

        // --------------------------------------------------------------------
        // CONSTRUCTOR
        // --------------------------------------------------------------------

        /**
         * Constructor
         *
         * @param unit       Unit for this time specification
         * @param calculated Calculated time
         */
        public Time(final DateUtils.Unit unit, final double calculated) {
            this.unit = unit;
            this.calculated = calculated;
        }
    }

    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    @AllArgsConstructor
    @Deprecated
    public static class Unit {

        /**
         * Textural type of this unit
         */
        public String type;

        /**
         * Limit in seconds
         */
        public int limit;

        /**
         * Amount of seconds per unit
         */
        public int inSeconds;
    }

    @EqualsAndHashCode
    @ToString
    @Deprecated
    private static final class TimeUntil extends DateUtils.Time {

        public TimeUntil(final DateUtils.Unit unit, final double calculated) {
            super(unit, calculated);
        }
    }
}
