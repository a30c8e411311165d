/*
 * Pairs an appointment with its list of terms and conditions; both start as null.
 */
package com.garmerex.arc.model.models;

import java.util.ArrayList;

import lombok.Data;

@Data
public class PromoAppointment {

    protected ArrayList<TermAndCondition> termAndConditions = null;

    protected Appointment appointment = null;

}
