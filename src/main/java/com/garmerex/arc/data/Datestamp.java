/*
 * Holds a calendar date without a time, as a LocalDate plus an ISO date string and epoch
 * milliseconds at UTC midnight. Each factory ends in setLocalDate, either directly or after
 * setMilliseconds or setString has turned its input into a date, and each successful set writes
 * all three forms together. Only string, milliseconds and date carry Kryo tags, so after
 * deserialisation getLocalDate rebuilds localDate from string on first use.
 */
package com.garmerex.arc.data;

import com.garmerex.arc.model.models.Model;
import com.garmerex.storm.util.lib.debug.Debug;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

@Deprecated
@SuppressWarnings("unused")
public class Datestamp extends Model {

    /**
     * Writes and parses strings like 2020-03-05, and also serves as the server format in
     * getServerFormattedDate.
     */
    private static final DateTimeFormatter JSON_FORMAT = DateTimeFormatter.ISO_LOCAL_DATE;
    private static final DateTimeFormatter OUTPUT_FORMAT_FULL = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL);
    private static final DateTimeFormatter OUTPUT_FORMAT_MEDIUM = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG);
    private static final DateTimeFormatter OUTPUT_FORMAT_SHORT = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);

    @TaggedFieldSerializer.Tag(10)
    protected String string;
    @TaggedFieldSerializer.Tag(11)
    protected long milliseconds = Long.MIN_VALUE;
    @Deprecated
    @TaggedFieldSerializer.Tag(12)
    protected Date date;

    /**
     * Untagged, so Kryo does not write it; getLocalDate refills it from string.
     */
    private LocalDate localDate;

    @Override
    public String toString() {
        return "Datestamp(localDate=" + getLocalDate() + ", string=" + getString() + ", milliseconds="
                + getMilliseconds() + ", date=" + date + ")";
    }

    public static Datestamp now() {
        // Today's date in the device's zone.
        Datestamp datestamp = new Datestamp();
        datestamp.setLocalDate(LocalDate.now());
        return datestamp;
    }

    public static Datestamp of(LocalDate date) {
        Datestamp datestamp = new Datestamp();
        datestamp.setLocalDate(date);
        return datestamp;
    }

    public static Datestamp ofMilliseconds(long milliseconds) {
        Datestamp datestamp = new Datestamp();
        datestamp.setMilliseconds(milliseconds);
        return datestamp;
    }

    public static Datestamp parse(String string) {
        Datestamp datestamp = new Datestamp();
        datestamp.setString(string);
        return datestamp;
    }

    public String getString() {
        return string;
    }

    private Datestamp() {
    }

    /**
     * Milliseconds correspond to this local date at the UTC offset.
     */
    public Long getMilliseconds() {
        // The field is boxed on return, so the result is never null; Long.MIN_VALUE signals that
        // no date was set.
        return milliseconds;
    }

    public LocalDate getLocalDate() {
        // A stored string is re-parsed, and if it matches no format localDate stays null and null
        // is returned. With no string, the problem is reported and today's date is used.
        if (localDate == null)
            if (string != null) {
                setString(string);
            } else {
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Date with null string"));

                setLocalDate(LocalDate.now());
            }

        return localDate;
    }

    /**
     * Format the date for display to the user.
     *
     * @return Date formatted for display.
     */
    public String getMediumFormattedDate() {
        return getLocalDate().format(OUTPUT_FORMAT_MEDIUM);
    }

    public String getServerFormattedDate() {
        return getLocalDate().format(JSON_FORMAT);
    }

    public String getFormattedDate() {
        return getLocalDate().format(OUTPUT_FORMAT_FULL);
    }

    public String getShortFormattedDate() {
        return getLocalDate().format(OUTPUT_FORMAT_SHORT);
    }

    private void setLocalDate(LocalDate localDate) {
        this.localDate = localDate;

        // Start of the day at UTC, e.g. 2020-03-05 stores the millis of 2020-03-05T00:00Z.
        this.milliseconds = localDate
                .atStartOfDay()
                .toInstant(ZoneOffset.UTC)
                .toEpochMilli();

        this.string = localDate.format(JSON_FORMAT);
    }

    private void setMilliseconds(long milliseconds) {
        Instant instant = Instant.ofEpochMilli(milliseconds);
        // The incoming instant is read at the UTC offset, matching how milliseconds are stored.
        ZoneOffset offset = ZoneOffset.UTC;
        // An instant at 23:30Z on March 5 gives 2020-03-05, whatever the device zone.
        setLocalDate(instant
                .atOffset(offset)
                .toLocalDate());
    }

    private void setString(String string) {
        // Tries a plain date, then a local date time, then a date time with offset, keeping the
        // date as written without converting to UTC, so 2020-03-05T23:00-05:00 gives 2020-03-05.
        try {
            setLocalDate(LocalDate.parse(string));
        } catch (Exception e) {
            try {
                setLocalDate(LocalDateTime.parse(string).toLocalDate());
            } catch (Exception e2) {
                try {
                    setLocalDate(OffsetDateTime.parse(string).toLocalDate());
                } catch (Exception e3) {
                    // No format matched, so the error is logged and reported and no field changes.
                    Debug.out(e3, "Could not parse datestamp from %s", string);
                    FirebaseCrashlytics.getInstance().recordException(e3);
                }
            }
        }
    }
}
