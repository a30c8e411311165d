package com.garmerex.arc.lib.helper;

import android.text.TextUtils;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

import java.util.ArrayList;

import org.threeten.bp.LocalDateTime;

/**
 * Helper methods for filtering timeslots and building empty appointment states
 */
public class AppointmentTimeslotHelper
{
    /**
     * Helper method for filtering all timeslots into filtered timeslots and unfiltered timeslots (shown as
     * 'other' timeslots in UI)
     */
    public static void filterTimeslots(ArrayList<Timeslot> filteredTimeslots, ArrayList<Timeslot> unfilteredTimeslots,
                                       Drive drive, Appointment.AppointmentBuilder appointmentBuilder,
                                       LocalDateTime searchRangeStartTimestamp,
                                       LocalDateTime searchRangeEndTimestamp)
    {
        // Show all timeslots
        if (appointmentBuilder == null) {
            // Without builder search criteria every timeslot counts as "other" and the filtered
            // list stays empty.
            unfilteredTimeslots.addAll(drive.getTimeslots());
            return;
        }

        // Choose range start time
        if (searchRangeStartTimestamp == null) {
            // An explicit range start wins, then the builder's from date, then the drive's opening
            // time.
            searchRangeStartTimestamp = (appointmentBuilder.getDateFrom() != null ? appointmentBuilder.getDateFrom() : drive.getOpen().getFrom().getLocalDateTime());
        }

        // Choose range end time
        if (searchRangeEndTimestamp == null) {
            searchRangeEndTimestamp = (appointmentBuilder.getDateTo() != null ? appointmentBuilder.getDateTo() : drive.getOpen().getTo().getLocalDateTime());
        }

        // Appointment type search parameter
        final String appointmentDisplayName = appointmentBuilder.getDonationType().getDisplayName();

        // Find the timerange corresponding to the specified from date
        ArrayList<TimeUtils> filteredTimeRanges;
        // ALL_DAY is the fallback when no specific hour is requested or the start time belongs to
        // no range.
        TimeUtils filteredTimeRange = TimeUtils.ALL_DAY;
        if(appointmentBuilder.isUsingSpecificHour())
        {
            // Get time range membership from range start time
            filteredTimeRanges = TimeUtils.getTimeRangeMemberships(searchRangeStartTimestamp.toLocalTime());

            if(!filteredTimeRanges.isEmpty())
            {
                // Only the first matching range is used when the start time belongs to several.
                filteredTimeRange = filteredTimeRanges.get(0);
            }
        }

        // For each timeslot
        for(Timeslot timeslot : drive.getTimeslots())
        {
            // Ensure timeslot contains a donation type and a time
            if(timeslot != null && timeslot.getDonationType() != null && timeslot.getDonationType().getDisplayName().equals(appointmentDisplayName) && timeslot.getTime() != null)
            {
                // Add the timeslot to a filtered or unfiltered list depending on whether the timeslot falls in the searched time range or not
                if(appointmentBuilder.isUsingSpecificHour() && filteredTimeRange.contains(timeslot.getTime().getLocalTime()))
                {
                    // Slots in the chosen hour range are kept even when they fall outside the date
                    // range.
                    filteredTimeslots.add(timeslot);
                }
                else if(!TextUtils.isEmpty(appointmentBuilder.getSponsor()) || timeslot.getTime().isBetween(searchRangeStartTimestamp, searchRangeEndTimestamp))
                {
                    filteredTimeslots.add(timeslot);
                }
                else
                {
                    // Slots with the right donation type but outside the range are shown as other
                    // timeslots; slots with no type or time are dropped entirely.
                    unfilteredTimeslots.add(timeslot);
                }
            }
        }
    }

    public static EmptyAppointmentsState getEmptyState(Drive drive, LocalDateTime searchRangeStartTimestamp,
                                                       Appointment.AppointmentBuilder appointmentBuilder)
    {
        // Choose range start time
        if (searchRangeStartTimestamp == null) {
            // The builder may be null here, unlike in filterTimeslots, so the drive opening time
            // is the final fallback.
            searchRangeStartTimestamp = (appointmentBuilder != null && appointmentBuilder.getDateFrom() != null ? appointmentBuilder.getDateFrom() : drive.getOpen().getFrom().getLocalDateTime());
        }

        // Choose subtext and subtext colour resource id
        int searchedProcedureTypeAvailableSlots = drive.getSearchedProcedureTypeAvailableSlots();
        String localisedSubtext;
        // Colour by slot count: 1 uses the urgent text in red, 2 to 5 red, 6 to 10 green, over 10
        // grey; zero also falls into red.
        int subtextColour = R.color.red;
        if (searchedProcedureTypeAvailableSlots == 1) {
            localisedSubtext = LocalisationHelper.localise(
                "_OTHER_TIMESLOT_AVAILABLE_URGENT",
                new Mapping("KEY", String.valueOf(searchedProcedureTypeAvailableSlots))
            );
        } else {
            if (searchedProcedureTypeAvailableSlots > 5) {
                subtextColour = (searchedProcedureTypeAvailableSlots <= 10) ? R.color.green : R.color.grey;
            }
            localisedSubtext = LocalisationHelper.localise(
                "_OTHER_TIMESLOTS_AVAILABLE",
                new Mapping("KEY", String.valueOf(searchedProcedureTypeAvailableSlots))
            );
        }

        // Find the timerange corresponding to the specified from date
        TimeUtils filteredTimeRange = TimeUtils.getTimeRange(searchRangeStartTimestamp.getHour());

        // Use the human readable literal timeslot filter time in the no appointments description text
        String localisedHeader = LocalisationHelper.localise(
            "_NO_TIMESLOTS_AVAILABLE_DATE",
            new Mapping("KEY", filteredTimeRange.getDisplayName().toLowerCase())
        );

        return new EmptyAppointmentsState(filteredTimeRange.getIcon(), localisedHeader, localisedSubtext, subtextColour);
    }

    public static EmptyAppointmentsState getCompletelyEmptyState()
    {
        // Used when the drive has no appointments at all, so no range or slot count is shown.
        String localisedHeader = LocalisationHelper.localise("_SCHEDULING_DRIVE_NO_APPOINTMENTS");
        return new EmptyAppointmentsState(R.drawable.ic_calendar, localisedHeader, "", R.color.black);
    }

    public static class EmptyAppointmentsState
    {
        private int icon;
        private String header;
        private String subtext;
        private int subtextColourResId;

        public EmptyAppointmentsState(final int icon, final String header, final String subtext,
                                      final int subtextColourResId)
        {
            this.icon = icon;
            this.header = header;
            this.subtext = subtext;
            this.subtextColourResId = subtextColourResId;
        }

        public int getIcon() {
            return icon;
        }

        public String getHeader() {
            return header;
        }

        public String getSubtext() {
            return subtext;
        }

        public int getSubtextColourResId() {
            return subtextColourResId;
        }
    }
}
