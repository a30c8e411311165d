/*
 * COVID-19 antibody test results, mapped from lowercase JSON names. Each constant keeps that wire
 * value along with a display text looked up from a localisation key.
 */
package com.garmerex.arc.model.models;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.gson.annotations.SerializedName;

public enum CovidAntibody {
    @SerializedName("reactive_plus") REACTIVE_PLUS("reactive_plus", "_COVID_19_RESULT_REACTIVE_PLUS"),
    @SerializedName("reactive") REACTIVE("reactive", "_COVID_19_RESULT_REACTIVE"),
    @SerializedName("positive") POSITIVE("positive", "_COVID_19_RESULT_POSITIVE"),
    @SerializedName("negative") NEGATIVE("negative", "_COVID_19_RESULT_NEGATIVE"),
    @SerializedName("not_tested") NOT_TESTED("not_tested", "_COVID_19_RESULT_NOT_TESTED"),
    @SerializedName("not_available") NOT_AVAILABLE("not_available", "_COVID_19_RESULT_NOT_AVAILABLE"),
    @SerializedName("pending") PENDING("pending", "_COVID_19_RESULT_PENDING"),
    @SerializedName("inconsistent") INCONSISTENT("inconsistent", "_COVID_19_RESULT_INCONSISTENT");

    private String text;
    private String value;

    CovidAntibody(String value, String textId) {
        // The text is localised once, when the enum constants are created, so getText keeps
        // returning that first lookup however often it is called.
        this.text = LocalisationHelper.localise(textId);
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue(){
        return value;
    }
}
