/*
 * Serializable holder for one dated blood pressure reading with systolic and diastolic values; the
 * no-argument constructor leaves an empty date and zeros as defaults.
 */
package com.garmerex.arc.model.models.health;

import java.io.Serializable;

public class BloodPressureData implements Serializable {
    String date;
    float systolic;
    float diastolic;

    public BloodPressureData() {
        date = "";
        systolic = 0;
        diastolic = 0;
    }

    public String getDate() {
        return date;
    }

    public float getSystolic() {
        return systolic;
    }

    public float getDiastolic() {
        return diastolic;
    }
}
