/*
 * Marks an ineligible-appointment failure as a ResponseError subtype whose display message has no
 * text.
 */
package com.garmerex.arc.data.error;

public class IneligibleAppointmentError extends ResponseError {

    @Override
    public String getDisplayMessage() {
        return "";
    }
}
