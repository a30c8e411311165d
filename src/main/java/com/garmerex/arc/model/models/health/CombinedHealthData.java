/*
 * Serializable set of four float metrics (systolic, diastolic, hemoglobin, A1C) that HealthSummary
 * uses for both its maximum and its minimum values; each defaults to zero.
 */
package com.garmerex.arc.model.models.health;

import java.io.Serializable;

public class CombinedHealthData implements Serializable {
    float systolic;
    float diastolic;
    float hemoglobin;
    float a1c;

    public CombinedHealthData() {
        systolic = 0;
        diastolic = 0;
        hemoglobin = 0;
        a1c = 0;
    }

    public float getSystolic() {
        return systolic;
    }

    public float getDiastolic() {
        return diastolic;
    }

    public float getHemoglobin() {
        return hemoglobin;
    }

    public float getA1c() {
        return a1c;
    }

}
