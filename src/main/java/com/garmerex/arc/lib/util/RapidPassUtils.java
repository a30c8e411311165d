/*
 * Builds rapid pass keys from an appointment's timestamp, formatted by DateTimestamp.
 */
package com.garmerex.arc.lib.util;

import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.model.models.Appointment;

public class RapidPassUtils
{

    public static String createRapidPassKeyForAppointment(Appointment appointment) {
        return createRapidPassKeyForTimestamp(appointment.getTimestamp());
    }

    /**
     * A null timestamp yields "unknown", so all such appointments share one key.
     */
    public static String createRapidPassKeyForTimestamp(DateTimestamp dateTimestamp) {
        if (dateTimestamp == null) {
            return "unknown";
        }
        return dateTimestamp.getRapidPassKeyFormattedDate();
    }
}
