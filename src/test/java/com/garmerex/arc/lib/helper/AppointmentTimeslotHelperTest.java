/*
 * Checks how AppointmentTimeslotHelper sorts a drive's timeslots into slots that match the search
 * and other slots. It also checks which empty-state colour and part-of-day icon the helper picks.
 * The helpers build a drive open 8:00 to 18:00 on one fixed day, with every slot given
 * availability 1. filterTimeslots adds to the two lists it is passed, so the test clears them
 * before each call.
 */
package com.garmerex.arc.lib.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.Timestamp;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTimeslotHelperTest {

    private static final LocalDateTime DAY = LocalDateTime.of(2030, 5, 6, 0, 0);

    @Test
    public void slotsSplitByDonationTypeRangeAndSponsor() {
        Timeslot morning = slot(9, 0, DonationType.BLOOD);
        Timeslot afternoon = slot(13, 0, DonationType.BLOOD);
        Timeslot plasma = slot(13, 0, DonationType.PLASMA);
        Timeslot evening = slot(17, 0, DonationType.BLOOD);
        Drive drive = drive(morning, afternoon, plasma, evening);

        // Without search criteria every slot is an "other" slot.
        ArrayList<Timeslot> filtered = new ArrayList<>();
        ArrayList<Timeslot> others = new ArrayList<>();
        AppointmentTimeslotHelper.filterTimeslots(filtered, others, drive, null, null, null);
        assertTrue(filtered.isEmpty());
        assertEquals(Arrays.asList(morning, afternoon, plasma, evening), others);

        // A date range keeps the slots inside it; other types are dropped.
        Appointment.AppointmentBuilder builder = new Appointment.AppointmentBuilder();
        builder.setDonationType(DonationType.BLOOD);
        builder.setDate(DAY.withHour(12), DAY.withHour(16));
        filtered.clear();
        others.clear();
        // The range is 12:00 to 16:00 with type BLOOD. Only the 13:00 blood slot falls inside it.
        // The 9:00 and 17:00 blood slots go to others, and the 13:00 plasma slot goes to neither
        // list.
        AppointmentTimeslotHelper.filterTimeslots(filtered, others, drive, builder, null, null);
        assertEquals(Arrays.asList(afternoon), filtered);
        assertEquals(Arrays.asList(morning, evening), others);

        // A sponsor code search ignores the range.
        builder.setSponsor("CAPDC");
        filtered.clear();
        others.clear();
        // With sponsor CAPDC all three blood slots are filtered in whatever their time, while the
        // plasma slot is still left out of both lists.
        AppointmentTimeslotHelper.filterTimeslots(filtered, others, drive, builder, null, null);
        assertEquals(Arrays.asList(morning, afternoon, evening), filtered);
        assertTrue(others.isEmpty());

        // A specific hour keeps the whole part of the day it falls in, even before the range start.
        builder.setSponsor(null);
        builder.setUsingSpecificHour(true);
        // The specific hour 10:00 lies in the morning. So the 9:00 slot is kept even though it is
        // before 10:00, and the 13:00 and 17:00 blood slots become others.
        builder.setDate(DAY.withHour(10), DAY.withHour(11));
        filtered.clear();
        others.clear();
        AppointmentTimeslotHelper.filterTimeslots(filtered, others, drive, builder, null, null);
        assertEquals(Arrays.asList(morning), filtered);
        assertEquals(Arrays.asList(afternoon, evening), others);
    }

    @Test
    public void emptyStateColourFollowsOtherSlotCount() {
        Drive drive = drive();
        LocalDateTime afternoon = DAY.withHour(14);

        // This traces the colour thresholds on the searched type's available-slot count. Counts of
        // 1 and 5 give red, 10 gives green and 11 gives grey. The 14:00 range start gives the
        // afternoon icon.
        drive.setSearchedProcedureTypeAvailableSlots(1);
        AppointmentTimeslotHelper.EmptyAppointmentsState state = AppointmentTimeslotHelper.getEmptyState(drive, afternoon, null);
        assertEquals(R.color.red, state.getSubtextColourResId());
        assertEquals(TimeUtils.AFTERNOON.getIcon(), state.getIcon());

        drive.setSearchedProcedureTypeAvailableSlots(5);
        assertEquals(R.color.red, AppointmentTimeslotHelper.getEmptyState(drive, afternoon, null).getSubtextColourResId());
        drive.setSearchedProcedureTypeAvailableSlots(10);
        assertEquals(R.color.green, AppointmentTimeslotHelper.getEmptyState(drive, afternoon, null).getSubtextColourResId());
        drive.setSearchedProcedureTypeAvailableSlots(11);
        assertEquals(R.color.grey, AppointmentTimeslotHelper.getEmptyState(drive, afternoon, null).getSubtextColourResId());

        // Without a range start the drive's opening time picks the part of the day.
        assertEquals(TimeUtils.MORNING.getIcon(), AppointmentTimeslotHelper.getEmptyState(drive, null, null).getIcon());
    }

    /**
     * Builds a slot with a time of day but no date, of the given type, with availability 1.
     */
    private static Timeslot slot(int hour, int minute, DonationType type) {
        Timeslot timeslot = new Timeslot();
        timeslot.setTime(Timestamp.of(LocalTime.of(hour, minute)));
        timeslot.setDonationType(type);
        timeslot.setAvailability(1);
        return timeslot;
    }

    /**
     * Builds a drive on DAY open from 8:00 to 18:00. Arrays.asList is fixed-size, so the slots are
     * copied into an ArrayList before being handed to the drive.
     */
    private static Drive drive(Timeslot... slots) {
        Drive.OperationTimes open = new Drive.OperationTimes();
        open.setFrom(DateTimestamp.of(DAY.withHour(8)));
        open.setTo(DateTimestamp.of(DAY.withHour(18)));
        Drive drive = new Drive();
        drive.setOpen(open);
        drive.setTimeslots(new ArrayList<>(Arrays.asList(slots)));
        return drive;
    }
}
