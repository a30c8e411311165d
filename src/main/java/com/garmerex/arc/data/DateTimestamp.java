/*
 * Represents a calendar date with an optional time and an optional UTC offset, keeping a
 * serialisable string and a millisecond count alongside a lazily built OffsetDateTime. Every
 * factory funnels into setOffsetDateTime, which writes all derived state at once, while parse goes
 * through setString, which tries three formats before calling setOffsetDateTime. Only string,
 * milliseconds and date carry Kryo tags, so after deserialisation getOffsetDateTime rebuilds the
 * parsed value from string on first use. Formatting, comparison and range checks read the local
 * fields, so two values with the same wall-clock reading but different offsets compare equal.
 */
package com.garmerex.arc.data;

import android.content.Context;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.model.models.Model;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;
import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.MonthDay;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.FormatStyle;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;

@Deprecated
@SuppressWarnings("unused")
public class DateTimestamp extends Model implements Comparable<DateTimestamp> {

    /**
     * Format tried second in setString, for local date time strings that carry no offset.
     */
    private static final DateTimeFormatter JSON_FORMAT = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    /**
     * Pattern formatters capture the default locale when the class loads, so day and month names
     * follow it; e.g. 2020-03-05 formats as Thursday, March 5, 2020 in English.
     */
    public static final DateTimeFormatter OUTPUT_FORMAT_FULL = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy");
    /**
     * Despite the name, this uses the localised LONG date style; getMediumFormattedDate and
     * getSharedTextTime read it.
     */
    private static final DateTimeFormatter OUTPUT_FORMAT_MEDIUM = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG);
    /**
     * Slash-separated year, month and day, e.g. 2020/03/05, used by getRapidPassKeyFormattedDate.
     */
    private static final DateTimeFormatter OUTPUT_FORMAT_RAPIDPASS = DateTimeFormatter.ofPattern("y/MM/dd");
    private static final DateTimeFormatter OUTPUT_FORMAT_SHORT = DateTimeFormatter.ofPattern("M/d/yy");
    private static final DateTimeFormatter OUTPUT_FORMAT_SMALL = DateTimeFormatter.ofPattern("EEEE, MMMM d");
    private static final DateTimeFormatter OUTPUT_FORMAT_MONTH = DateTimeFormatter.ofPattern("MMMM");
    public static final DateTimeFormatter OUTPUT_FORMAT_TIME = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
    /**
     * Unpadded hour followed by the am/pm marker with no space, e.g. 3:07PM.
     */
    public static final DateTimeFormatter OUTPUT_FORMAT_12HR_TIME = DateTimeFormatter.ofPattern("h:mma");


    /**
     * Hour of day that setString assigns when the string holds only a date, so such values read as
     * 04:00 at UTC.
     */
    public static final int DATE_WITHOUT_TIME_HOUR = 4;

    /**
     * Serialised form that getOffsetDateTime parses back once the object has been read.
     */
    @TaggedFieldSerializer.Tag(10)
    protected String string;
    /**
     * Epoch milliseconds of the local date time read as if at UTC; Long.MIN_VALUE until a value is
     * set.
     */
    @TaggedFieldSerializer.Tag(11)
    protected long milliseconds = Long.MIN_VALUE;
    /**
     * Legacy serialised field that this class only prints in toString.
     */
    @Deprecated
    @TaggedFieldSerializer.Tag(12)
    protected Date date;
    /**
     * Untagged, so Kryo does not write it; it stays null until setOffsetDateTime runs, which
     * getOffsetDateTime triggers on demand.
     */
    private OffsetDateTime offsetDateTime;
    /**
     * Untagged like offsetDateTime, so both flags read false until the value is rebuilt;
     * isZoneKnown() and isTimeKnown() return them without triggering that rebuild.
     */
    private boolean isZoneKnown;
    private boolean isTimeKnown;

    @Override
    public String toString() {
        // getOffsetDateTime is called first, so the lazy rebuild has run before the flags are
        // read.
        return "DateTimestamp(offsetDateTime=" + getOffsetDateTime() + ", isZoneKnown=" + isZoneKnown()
                + ", isTimeKnown=" + isTimeKnown() + ", string=" + getString() + ", milliseconds=" + getMilliseconds()
                + ", date=" + date + ")";
    }

    public static DateTimestamp now() {
        // Takes the device's wall-clock time and stores it at UTC with the zone flagged unknown,
        // so the local reading is kept and no conversion happens.
        return DateTimestamp.of(LocalDateTime.now());
    }

    /**
     * Marks the time as known in every case, so the string always includes a time, and also the
     * offset when isZoneKnown is true.
     */
    public static DateTimestamp of(OffsetDateTime offsetDateTime, boolean isZoneKnown) {
        DateTimestamp dateTimestamp = new DateTimestamp();
        dateTimestamp.setOffsetDateTime(offsetDateTime, isZoneKnown, true);
        return dateTimestamp;
    }

    public static DateTimestamp of(LocalDateTime localDateTime) {
        // Pins the local date time to UTC without shifting it: 10:00 stays 10:00 and becomes
        // 10:00Z.
        return DateTimestamp.of(localDateTime.atOffset(ZoneOffset.UTC), false);
    }

    public static DateTimestamp ofMilliseconds(long milliseconds) {
        // Reads the instant at UTC, so the local fields show the UTC wall clock and
        // getMilliseconds returns the input unchanged.
        return DateTimestamp.of(Instant.ofEpochMilli(milliseconds).atOffset(ZoneOffset.UTC), false);
    }

    public static DateTimestamp parse(String string) {
        // If no format matches, string stays null, and a later getOffsetDateTime then falls back
        // to the current time.
        DateTimestamp dateTimestamp = new DateTimestamp();
        dateTimestamp.setString(string);
        return dateTimestamp;
    }

    public boolean isZoneKnown() {
        return isZoneKnown;
    }

    public boolean isTimeKnown() {
        return isTimeKnown;
    }

    public String getString() {
        return string;
    }

    private DateTimestamp() {
    }

    /**
     * Milliseconds correspond to this local date time at the UTC offset.
     */
    public long getMilliseconds() {
        return milliseconds;
    }

    /**
     * Compares property values, not dates. DateTimestamp values at different zone offsets but with
     * the same property values will be considered equal. Use getOffsetDateTime().compareTo(…) for
     * comparisons with time zone information.
     */
    @Override
    public int compareTo(final DateTimestamp another) {
        // Compares wall-clock readings only; e.g. 10:00+02:00 sorts after 09:00Z even though it is
        // the earlier instant.
        return this.getLocalDateTime().compareTo(another.getLocalDateTime());
    }

    /**
     * Compares property values, not dates. DateTimestamp values at different zone offsets but with
     * the same property values will be considered equal. Use getOffsetDateTime().equals(…) for
     * equality tests with time zone information.
     */
    @Override
    public boolean equals(final Object o) {
        // Returns false for null or for other types; triggers the lazy parse on both objects.
        return o instanceof DateTimestamp && getLocalDateTime().equals(((DateTimestamp) o).getLocalDateTime());
    }

    /**
     * Format the date for display to the user.
     *
     * @return Date formatted for display.
     */
    public String getFormattedDate() {
        return getLocalDateTime().format(OUTPUT_FORMAT_FULL);
    }

    public String getSmallFormattedDate() {
        return getLocalDateTime().format(OUTPUT_FORMAT_SMALL);
    }

    public String getFormattedTime() {
        // Localised short time style, e.g. 3:07 PM in a US English default locale.
        return getLocalDateTime().format(OUTPUT_FORMAT_TIME);
    }

    public String get12hrFormattedTime() {
        return getLocalDateTime().format(OUTPUT_FORMAT_12HR_TIME);
    }

    public String getRapidPassKeyFormattedDate(){
        return getLocalDateTime().format(OUTPUT_FORMAT_RAPIDPASS);
    }

    public String getShortFormattedDate() {
        return getLocalDateTime().format(OUTPUT_FORMAT_SHORT);
    }

    public LocalDateTime getLocalDateTime() {
        return getOffsetDateTime().toLocalDateTime();
    }

    public LocalDate getLocalDate() {
        return getOffsetDateTime().toLocalDate();
    }

    public OffsetDateTime getOffsetDateTime() {
        // A stored string is re-parsed, and if it matches no format null is returned. With no
        // string, the problem is reported to Crashlytics and the current instant at UTC is used,
        // flagged as date only with an unknown zone.
        if (offsetDateTime == null)
            if (string != null) {
                setString(string);
            } else {
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Datetime with null string"));

                setOffsetDateTime(Instant.now().atOffset(ZoneOffset.UTC), false, false);
            }
        return offsetDateTime;
    }

    public int getTime24Format() {
        // Hour of the local time, from 0 to 23, whatever the offset.
        return getLocalDateTime().getHour();
    }

    /**
     * Indicates whether this Date occurs, in any year, between the from and to dates (inclusive of
     * the from date).
     */

    public boolean isBetween(int fromMonth, int fromDay, int toMonth, int toDay) {
        // Months are zero-based (0 is January) and the year is ignored. When to falls before from,
        // the range wraps the new year: from (11, 1) to (1, 15) covers December 1 up to but
        // excluding February 15, so January 10 matches through toMonthDay.isAfter. The to day is
        // exclusive in both branches.
        MonthDay fromMonthDay = MonthDay.of(fromMonth + 1, fromDay);
        MonthDay toMonthDay = MonthDay.of(toMonth + 1, toDay);
        MonthDay thisDay = MonthDay.from(getLocalDateTime());

        if (toMonthDay.isBefore(fromMonthDay))
            return toMonthDay.isAfter(thisDay) || fromMonthDay.isBefore(thisDay) || fromMonthDay.equals(thisDay);
        else
            return (fromMonthDay.isBefore(thisDay) || fromMonthDay.equals(thisDay)) && toMonthDay.isAfter(thisDay);
    }

    /**
     * Indicates whether this Date occurs between the two dates (inclusive).
     */

    public boolean isBetween(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) {
        // Months are zero-based here too. toDate is midnight after the to day, so the whole of
        // that day counts: to (2020, 0, 31) gives 2020-02-01T00:00, and 2020-01-31T23:59 falls
        // inside.
        LocalDateTime fromDate = LocalDate.of(fromYear, fromMonth + 1, fromDay).atStartOfDay();
        LocalDateTime toDate = LocalDate.of(toYear, toMonth + 1, toDay).atStartOfDay().plusDays(1);
        LocalDateTime thisDay = getLocalDateTime();

        return (thisDay.isAfter(fromDate) || thisDay.equals(fromDate)) && thisDay.isBefore(toDate);
    }

    public boolean isDay(int month, int day) {
        // month is zero-based, as in isBetween, so isMonth(0) checks for January.
        return isMonth(month) && getLocalDateTime().getDayOfMonth() == day;
    }

    public boolean isMonth(int month) {
        return getLocalDateTime().getMonthValue() == month + 1;
    }

    /**
     * When setting an OffsetDateTime the string value is set also.  If isZoneInformationFilled the string's format will include the
     * zone as well otherwise it will just be the date and optionally the time.
     */
    private void setOffsetDateTime(OffsetDateTime offsetDateTime, boolean isZoneInformationFilled, boolean isTimeKnown) {
        this.offsetDateTime = offsetDateTime;

        // The local fields are re-read at UTC, dropping the offset: 10:00+02:00 stores the millis
        // of 10:00Z, not 08:00Z.
        this.milliseconds = offsetDateTime.toLocalDateTime().atOffset(ZoneOffset.UTC).toInstant().toEpochMilli();

        // The flags choose the string form: zone known gives 2020-03-05T10:00:00+02:00, time only
        // gives 2020-03-05T10:00:00, and neither gives 2020-03-05, which setString later reads
        // back at DATE_WITHOUT_TIME_HOUR rather than at the time held here.
        if (isZoneInformationFilled)
            this.string = offsetDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        else
            this.string = (isTimeKnown) ? offsetDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) : offsetDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);

        this.isZoneKnown = isZoneInformationFilled;
        this.isTimeKnown = isTimeKnown;
    }

    private void setString(String string) {
        // Tries a date time with offset, then a local date time at UTC, then a date alone
        // with the time defaulted to DATE_WITHOUT_TIME_HOUR at UTC.
        try {
            setOffsetDateTime(OffsetDateTime.parse(string), true, true);

            // Keeps the caller's exact text in place of the reformatted one that setOffsetDateTime
            // wrote.
            this.string = string;
        } catch (Exception e) {
            try {
                setOffsetDateTime(LocalDateTime.parse(string, JSON_FORMAT).atOffset(ZoneOffset.UTC), false, true);
            } catch (Exception e2) {
                try {
                    setOffsetDateTime(LocalDateTime.parse(string, new DateTimeFormatterBuilder()
                                    .appendPattern("yyyy-MM-dd")
                                    .parseDefaulting(ChronoField.HOUR_OF_DAY, DATE_WITHOUT_TIME_HOUR)
                                    .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
                                    .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
                                    .toFormatter())
                            .atOffset(ZoneOffset.UTC), false, false);
                } catch (Exception e3) {
                    // All three parses failed, so the last error is reported and logged and no
                    // field changes; offsetDateTime can therefore stay null.
                    FirebaseCrashlytics.getInstance().recordException(e3);

                    e3.printStackTrace();
                }
            }
        }
    }

    public DateTimestamp withTime(Timestamp timestamp) {
        // Keeps the date and the existing offset and replaces the time. The offset is not
        // recomputed for the new time, and the result always counts as time known.
        OffsetDateTime offsetDateTime = getOffsetDateTime();

        return DateTimestamp.of(offsetDateTime.toLocalDate().atTime(timestamp.getLocalTime())
                .atOffset(offsetDateTime.getOffset()), isZoneKnown);
    }

    public DateTimestamp withTime(int hour, int minute) {
        // Seconds are zero; e.g. withTime(9, 30) on 2020-03-05T18:00+01:00 gives
        // 2020-03-05T09:30+01:00.
        OffsetDateTime offsetDateTime = getOffsetDateTime();

        return DateTimestamp.of(offsetDateTime.toLocalDate().atTime(hour, minute)
                .atOffset(offsetDateTime.getOffset()), isZoneKnown);
    }

    public String getSharedTextTime(Context context) {
        // Passes the LONG date and the upper-cased short time as arguments to the date_separator
        // format string from resources.
        String dateTimeString = "";
        // Goes through getOffsetDateTime so a value not yet parsed is rebuilt before it is used.
        OffsetDateTime offsetDateTime = getOffsetDateTime();

        // offsetDateTime is null only when a stored string matched no format, and an empty string
        // is returned in that case.
        if (offsetDateTime != null)
            dateTimeString = String.format(context.getString(R.string.date_separator), offsetDateTime.format(OUTPUT_FORMAT_MEDIUM),
                    offsetDateTime.format(OUTPUT_FORMAT_TIME).toUpperCase());

        return dateTimeString;
    }

    public DateTimestamp withTime(int hour, int minute, int second) {
        // An out-of-range hour, minute or second makes atTime throw DateTimeException.
        OffsetDateTime offsetDateTime = getOffsetDateTime();

        return DateTimestamp.of(offsetDateTime.toLocalDate().atTime(hour, minute, second)
                .atOffset(offsetDateTime.getOffset()), isZoneKnown);
    }

    public String getMediumFormattedDate() {
        String dateTimeString = "";
        OffsetDateTime offsetDateTime = getOffsetDateTime();

        if (offsetDateTime != null)
            dateTimeString = offsetDateTime.format(OUTPUT_FORMAT_MEDIUM);

        return dateTimeString;
    }

    public String getSmallFormattedDateTime() {
        // Joins weekday, month and day with the upper-cased short time, e.g. Thursday, March 5,
        // 3:07 PM.
        String dateTimeString = "";
        OffsetDateTime offsetDateTime = getOffsetDateTime();

        if (offsetDateTime != null)
            dateTimeString = String.format("%s, %s", offsetDateTime.format(OUTPUT_FORMAT_SMALL), offsetDateTime.format(OUTPUT_FORMAT_TIME).toUpperCase());

        return dateTimeString;
    }

    public String getDayFormattedDateTime() {
        // Builds an English ordinal after the month name, e.g. March 1st, March 22nd, March 23rd.
        String dayOfTheMonthAddedName;
        // Goes through getOffsetDateTime so a value not yet parsed is rebuilt before the field is
        // used.
        int dayOfTheMonth = getOffsetDateTime().getDayOfMonth();

        // Days 11 to 18 take th (11th, 12th, 13th). The rest use the last digit, so 21 gives st,
        // and 19, 20 and 30 fall to th.
        if (dayOfTheMonth <= 10 || dayOfTheMonth >= 19) {
            switch (dayOfTheMonth % 10) {
                case 1:
                    dayOfTheMonthAddedName = "st";
                    break;
                case 2:
                    dayOfTheMonthAddedName = "nd";
                    break;
                case 3:
                    dayOfTheMonthAddedName = "rd";
                    break;
                default:
                    dayOfTheMonthAddedName = "th";
                    break;
            }
        } else {
            dayOfTheMonthAddedName = "th";
        }

        // Reads the field directly because the earlier getOffsetDateTime call has filled it.
        // Locale.US fixes the digits, while the month name follows the formatter's locale.
        return String.format(Locale.US, "%s %d%s", offsetDateTime.format(OUTPUT_FORMAT_MONTH), offsetDateTime.getDayOfMonth(), dayOfTheMonthAddedName);
    }

    public boolean isSameDay(DateTimestamp to) {
        // Compares the calendar fields of the local date times, ignoring offsets and time of day.
        LocalDateTime thisDateTime = getLocalDateTime();
        LocalDateTime toDateTime = to.getLocalDateTime();

        return thisDateTime.getDayOfMonth() == toDateTime.getDayOfMonth() &&
                thisDateTime.getYear() == toDateTime.getYear() &&
                thisDateTime.getMonth() == toDateTime.getMonth();
    }

    public long daysUntil(DateTimestamp to) {
        // Signed count of whole days between the local dates: March 1 to March 4 gives 3, and the
        // reverse gives -3.
        return ChronoUnit.DAYS.between(this.getLocalDate(), to.getLocalDate());
    }

    public DateTimestamp atTimeZone(ZoneId zoneId) {
        // Moves the instant to the offset the zone has at that moment, e.g. 10:00Z in Europe/Paris
        // in early March becomes 11:00+01:00. isZoneKnown is copied, not set to true.
        OffsetDateTime converted = getOffsetDateTime().atZoneSameInstant(zoneId).toOffsetDateTime();

        return DateTimestamp.of(converted, isZoneKnown);
    }

    public DateTimestamp atSystemTimeZone() {
        // ZoneId.systemDefault can throw when the device's zone id is not recognised; the fallback
        // returns a copy at the current offset.
        try {
            return atTimeZone(ZoneId.systemDefault());
        } catch (Exception e) {
            return DateTimestamp.of(getOffsetDateTime(), isZoneKnown);
        }
    }
}
