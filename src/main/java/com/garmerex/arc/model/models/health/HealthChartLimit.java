/*
 * Threshold values for the chart limit lines: integer systolic and diastolic limits and float A1C
 * upper and lower bounds, defaulting to 130, 70, 5.8 and 4.2 when Gson leaves a key unset.
 */
package com.garmerex.arc.model.models.health;

import com.google.gson.annotations.SerializedName;

public class HealthChartLimit {
    int systolic;
    int diastolic;

    @SerializedName("a1c_upper")
    float a1cUpper;
    @SerializedName("a1c_lower")
    float a1cLower;

    public HealthChartLimit() {
        systolic = 130;
        diastolic = 70;
        a1cUpper = 5.8f;
        a1cLower = 4.2f;

    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public float getA1cUpper() {
        return a1cUpper;
    }

    public float getA1cLower() {
        return a1cLower;
    }

}
