/*
 * Colour strings for each chart series and limit line, read by Gson; fields without an annotation
 * use their own names as JSON keys. Values are hex strings of the form #RRGGBB.
 */
package com.garmerex.arc.model.models.health;

import com.google.gson.annotations.SerializedName;

public class HealthChartColor {
    String systolic;
    String diastolic;
    @SerializedName("systolic_healthy_limit")
    String systolicHealthyLimit;
    @SerializedName("diastolic_healthy_limit")
    String diastolicHealthyLimit;
    String hemoglobin;

    String a1c;
    @SerializedName("a1c_upper_limit")
    String a1cUpperLimit;
    @SerializedName("a1c_lower_limit")
    String a1cLowerLimit;

    /**
     * Defaults used for any colour the payload leaves out; the systolic, hemoglobin and A1C series
     * share one value, while the limit lines and diastolic each get their own.
     */
    public HealthChartColor() {
        systolic = "#e71324";
        diastolic = "#999999";
        systolicHealthyLimit = "#381ab1";
        diastolicHealthyLimit = "#007CAF";
        hemoglobin = "#e71324";
        a1c = "#e71324";
        a1cUpperLimit = "#007CAF";
        a1cLowerLimit = "#381AAE";
    }

    public String getSystolic() {
        return systolic;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public String getSystolicHealthyLimit() {
        return systolicHealthyLimit;
    }

    public String getDiastolicHealthyLimit() {
        return diastolicHealthyLimit;
    }

    public String getHemoglobin() {
        return hemoglobin;
    }

    public String getA1c() {
        return a1c;
    }

    public String getA1cUpperLimit() {
        return a1cUpperLimit;
    }

    public String getA1cLowerLimit() {
        return a1cLowerLimit;
    }
}
