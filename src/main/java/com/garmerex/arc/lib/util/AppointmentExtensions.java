/*
 * Formats an appointment's name and address as one string by passing both to
 * AddressFormatter.formattedAddress; the appointment itself must not be null.
 */
package com.garmerex.arc.lib.util;

import com.garmerex.arc.model.models.Appointment;

public class AppointmentExtensions {

    public static String formattedAddress(Appointment appointment, String delimeter, boolean usesUSFormat) {
        return AddressFormatter.formattedAddress(appointment.getName(), appointment.getAddress(), delimeter, usesUSFormat);
    }

}
