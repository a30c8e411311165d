/*
 * Serializable container of three dated reading lists, for hemoglobin, blood pressure and A1C,
 * mapped from the JSON keys in the annotations.
 */
package com.garmerex.arc.model.models.health;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthData implements Serializable {

    @SerializedName("hemoglobin")
    ArrayList<HemoglobinData> hemoglobinData;
    @SerializedName("blood_pressure")
    ArrayList<BloodPressureData> bloodPressureData;
    @SerializedName("a1c")
    ArrayList<A1CData> a1cData;

    /**
     * The lists start empty, so a missing key yields an empty list; the getters return these same
     * lists, so changes made by callers are visible here.
     */
    public HealthData() {
        hemoglobinData = new ArrayList<>();
        bloodPressureData = new ArrayList<>();
        a1cData = new ArrayList<>();
    }

    public ArrayList<HemoglobinData> getHemoglobinData() {
        return hemoglobinData;
    }

    public ArrayList<BloodPressureData> getBloodPressureData() {
        return bloodPressureData;
    }

    public ArrayList<A1CData> getA1cData() {
        return a1cData;
    }


}
