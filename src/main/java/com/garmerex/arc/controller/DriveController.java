/*
 * Filters drives against the date window held by an appointment builder. When a sponsor is set, a
 * drive is kept if it opens after the window's start date-time. When none is set, only the times
 * of day are compared for overlap. In every branch, including when the date checks throw, isProxy
 * additionally requires at least one available slot.
 */
package com.garmerex.arc.controller;

import android.text.TextUtils;

import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;

import java.util.ArrayList;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public class DriveController {

    public static ArrayList<Drive> filterDrives(ArrayList<Drive> drives, Appointment.AppointmentBuilder builder, boolean isProxy) {
        ArrayList<Drive> filteredDrives = new ArrayList<>();

        // getDate must hold the window start at index 0 and the end at index 1. These reads sit
        // outside the try, so failures here reach the caller.
        LocalDateTime fromDate = builder.getDate()[0];
        LocalDateTime intoDate = builder.getDate()[1];

        if (drives != null) {
            for (Drive drive : drives) {
                try {
                    if(!TextUtils.isEmpty(builder.getSponsor())) {
                        // This branch compares full date-times and ignores the window's end.
                        boolean isAfter = drive.getOpen().getFrom().getLocalDateTime().isAfter(fromDate);
                        if(isAfter) {
                            boolean hasAvailability = drive.getSearchedProcedureTypeAvailableSlots() > 0;
                            if (!isProxy || hasAvailability) {
                                filteredDrives.add(drive);
                            }
                        }
                    } else {
                        DateTimestamp driveFromDate = drive.getOpen().getFrom();
                        DateTimestamp driveToDate = drive.getOpen().getTo();

                        // Time-of-day overlap, with dates ignored. For example, a 09:00–12:00
                        // window keeps a drive from 11:00 to 15:00. It drops a drive from 12:00 to
                        // 14:00, because 12:00 is not after 12:00.
                        LocalTime localFromDate = fromDate.toLocalTime();
                        LocalTime localToDate = intoDate.toLocalTime();
                        LocalTime localDriveFromDate = driveFromDate.getLocalDateTime().toLocalTime();
                        LocalTime localDriveToDate = driveToDate.getLocalDateTime().toLocalTime();

                        boolean isAfter = localToDate.isAfter(localDriveFromDate);
                        boolean isBefore = localFromDate.isBefore(localDriveToDate);
                        if (isAfter && isBefore) {
                            boolean hasAvailability = drive.getSearchedProcedureTypeAvailableSlots() > 0;
                            if (!isProxy || hasAvailability) {
                                filteredDrives.add(drive);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the date checks keeps the drive, subject only to the proxy
                    // slot rule.
                    boolean hasAvailability = drive.getSearchedProcedureTypeAvailableSlots() > 0;
                    if (!isProxy || hasAvailability) {
                        filteredDrives.add(drive);
                    }
                }
            }
        }
        return filteredDrives;
    }
}
