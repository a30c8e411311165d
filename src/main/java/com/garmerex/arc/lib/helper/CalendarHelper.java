/*
 * Opens the system calendar's event-insert screen for a donation, from either a drive plus
 * timeslot or a booked appointment. Both public overloads throw on a null context and show a
 * localised toast when required data is missing. Otherwise they reduce their input to a start time
 * in epoch milliseconds, a donation type and an address. The private overload derives the end time
 * from the type and fills an ACTION_INSERT intent with title, description, location and busy
 * availability. It then launches that intent through a chooser.
 */
package com.garmerex.arc.lib.helper;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.Toast;

import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.util.DateUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

public class CalendarHelper
{
    public static void openCalendar(Context context, Drive drive, Timeslot timeslot)
    {
        // Check context is not null
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }

        // If drive or timeslot or timeslot donation type or drive address is null, don't attempt to add
        if (drive == null || timeslot == null || timeslot.getDonationType() == null || drive.getAddress() == null) {
            failedToOpenCalendar(context);
            return;
        }

        // DateUtils derives the start instant from the drive's opening-from value and the timeslot
        // time. getOpen() must therefore be non-null here.
        final long utcMilliseconds = DateUtils.findMillisAtTime(drive.getOpen().getFrom(), timeslot.getTime());
        final DonationType donationType = timeslot.getDonationType();
        final Address_v4 address = drive.getAddress();

        openCalendar(context, utcMilliseconds, donationType, address);
    }

    public static void openCalendar(Context context, Appointment appointment)
    {
        // Check context is not null
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }

        // If appointment or donation type or address is null, don't attempt to add
        if (appointment == null || appointment.getType() == null || appointment.getAddress() == null) {
            failedToOpenCalendar(context);
            return;
        }

        // Converting the offset timestamp to an Instant gives absolute UTC milliseconds whatever
        // the stored offset. getTimestamp() must be non-null, since only type and address are
        // checked above.
        final long utcMilliseconds = appointment.getTimestamp().getOffsetDateTime().toInstant().toEpochMilli();
        final DonationType donationType = appointment.getType();
        final Address_v4 address = appointment.getAddress();

        openCalendar(context, utcMilliseconds, donationType, address);
    }

    private static void openCalendar(Context context, long utcMilliseconds, DonationType donationType, Address_v4 address)
    {
        // Find the end time for the donation type
        long endMillis = DateUtils.findEndMillisForType(utcMilliseconds, donationType);

        // Build calendar intent
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, utcMilliseconds)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                .putExtra(CalendarContract.Events.TITLE, LocalisationHelper.localise("_SCHEDULING_DRIVE_GIVE_BLOOD_TYPE").replace("{TYPE}", donationType.getDisplayName()))
                .putExtra(CalendarContract.Events.DESCRIPTION, LocalisationHelper.localise("_SCHEDULING_CALENDAR_DESCRIPTION"))
                .putExtra(CalendarContract.Events.EVENT_LOCATION, address.getFormattedAddress())
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        // Wrapping the intent in a chooser makes the system list the apps that handle the insert
        // intent, rather than starting one directly.
        context.startActivity(Intent.createChooser(intent, "Select an option"));
    }

    private static void failedToOpenCalendar(Context context)
    {
        // Reached only for missing data; a null context never gets here because both callers throw
        // first.
        Toast.makeText(context, LocalisationHelper.localise("_UNSUPPORTED_ACTION"), Toast.LENGTH_LONG).show();
    }
}
