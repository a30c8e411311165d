/*
 * Sickle cell test results, each with the JSON string that Gson maps to it and a localised display
 * text.
 */
package com.garmerex.arc.model.models;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.gson.annotations.SerializedName;

public enum SickleCell {
    @SerializedName("positive")
    POSITIVE("positive", "_SICKLE_CELL_RESULT_POSITIVE"),
    @SerializedName("negative")
    NEGATIVE("negative", "_SICKLE_CELL_RESULT_NEGATIVE"),
    @SerializedName("not_tested")
    NOT_TESTED("not_tested", "_SICKLE_CELL_RESULT_NOT_AVAILABLE"),
    @SerializedName("not_available")
    NOT_AVAILABLE("not_available", "_SICKLE_CELL_RESULT_NOT_AVAILABLE"),
    @SerializedName("pending")
    PENDING("pending", "_SICKLE_CELL_RESULT_PENDING"),
    @SerializedName("inconsistent")
    INCONSISTENT("inconsistent", "_SICKLE_CELL_RESULT_INCONSISTENT");

    private String text;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    private String value;

    /**
     * The localisation key is resolved once, when the enum class loads, and only the resulting
     * text is kept.
     */
    SickleCell(String value, String text) {
        this.text = LocalisationHelper.localise(text);
        this.value = value;
    }
}
