/*
 * Static helpers that derive scheduling and display values from a Drive. One helper joins the
 * drive's opening day with a timeslot's time into an OffsetDateTime, another formats the drive's
 * name and address through AddressFormatter, and the others read the opening date and postal code,
 * returning null when a part is missing.
 */
package com.garmerex.arc.lib.util;

import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public class DriveExtensions {

    /**
     * Expects drive.getOpen() and its getFrom() to be non-null, since neither is checked here; the
     * date comes from the drive and the time of day from the timeslot.
     */
    public static OffsetDateTime createAppointmentDateTime(Drive drive, Timeslot timeslot) {
        var timeOfDay = timeslot.getTime();
        var dayOfDrive = drive.getOpen().getFrom();
        var dateTimestamp = dayOfDrive.withTime(timeOfDay);
        var weirdOffsetDateTime = dateTimestamp.getOffsetDateTime();
        var isZoneKnown = dateTimestamp.isZoneKnown();
        // A timestamp with a known zone already carries the right offset, so it is returned
        // unchanged.
        if (isZoneKnown) {
            return weirdOffsetDateTime;
        } else {
            // When the zone is unknown, the device's default zone supplies the offset for that
            // instant and withOffsetSameLocal keeps the wall-clock time; a local 10:00 stays 10:00
            // and only the offset changes.
            var zoneId = ZoneId.systemDefault();
            var zone = zoneId.getRules();
            var offset = zone.getOffset(weirdOffsetDateTime.toInstant());
            return weirdOffsetDateTime.withOffsetSameLocal(offset);
        }
    }

    public static String formattedAddress(Drive drive, String overrideName, boolean abbreviateOptional) {
        var name = drive.getName();
        var address = drive.getAddress();
        return AddressFormatter.formattedAddress(name, address, overrideName, abbreviateOptional);
    }

    public static String opensDateString(Drive drive) {
        var openTimes = drive.getOpen();
        // Returns null instead of throwing when there is no open period or no start; otherwise it
        // yields the date part only, in ISO yyyy-MM-dd form.
        if (openTimes == null) return null;
        var from = openTimes.getFrom();
        if (from == null) return null;
        var localDate = from.getLocalDateTime();
        return localDate.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static String getZipCode(Drive drive) {
        var address = drive.getAddress();
        if (address == null) return null;
        return address.getPostalCode();
    }
}
