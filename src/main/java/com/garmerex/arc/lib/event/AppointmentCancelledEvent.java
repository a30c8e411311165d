/*
 * Holds the Appointment passed to its constructor and hands back that same reference from
 * getAppointment, unchecked.
 */
package com.garmerex.arc.lib.event;

import com.garmerex.arc.model.models.Appointment;

public class AppointmentCancelledEvent
{
    public Appointment getAppointment() {
        return appointment;
    }

    private Appointment appointment;

    public AppointmentCancelledEvent(Appointment appointment) {
        this.appointment = appointment;
    }
}
