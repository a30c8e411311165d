/*
 * One selectable feedback option, made of a numeric id and a title that Gson reads from the JSON
 * key "text".
 */
package com.garmerex.arc.model.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;

@Data
public class FeedbackOption implements Serializable
{
    @Getter(AccessLevel.PUBLIC)
    private int id = 0;

    @SerializedName(value = "text")
    @Getter(AccessLevel.PUBLIC)
    private String title = "";
}
