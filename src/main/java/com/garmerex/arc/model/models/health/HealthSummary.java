/*
 * Serializable holder of per-metric maximum and minimum values, read from max_values and
 * min_values; both start as zeroed CombinedHealthData, so an absent key reads as zeros.
 */
package com.garmerex.arc.model.models.health;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HealthSummary implements Serializable {

    @SerializedName("max_values")
    CombinedHealthData maxValues;
    @SerializedName("min_values")
    CombinedHealthData minValues;

    public HealthSummary() {
        maxValues = new CombinedHealthData();
        minValues = new CombinedHealthData();
    }

    public CombinedHealthData getMaxValues() {
        return maxValues;
    }

    public CombinedHealthData getMinValues() {
        return minValues;
    }

}
