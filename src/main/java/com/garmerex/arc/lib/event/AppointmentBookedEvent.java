/*
 * Carries an Appointment supplied at construction; getAppointment returns that same reference,
 * unchecked and uncopied.
 */
package com.garmerex.arc.lib.event;

import com.garmerex.arc.model.models.Appointment;

public class AppointmentBookedEvent
{
    public Appointment getAppointment() {
        return appointment;
    }

    private Appointment appointment;

    public AppointmentBookedEvent(Appointment appointment) {
        this.appointment = appointment;
    }
}
