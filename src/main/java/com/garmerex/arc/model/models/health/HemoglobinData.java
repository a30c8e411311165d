/*
 * Serializable holder of one dated hemoglobin reading plus a text label, defaulting to empty
 * strings and zero.
 */
package com.garmerex.arc.model.models.health;

import java.io.Serializable;

public class HemoglobinData implements Serializable {
    String date;
    float hemoglobin;
    String hemoglobinLabel;

    public HemoglobinData() {
        date = "";
        hemoglobin = 0;
        hemoglobinLabel = "";
    }

    public String getDate() {
        return date;
    }

    public float getHemoglobin() {
        return hemoglobin;
    }

    public String getHemoglobinLabel() {
        return hemoglobinLabel;
    }

}
