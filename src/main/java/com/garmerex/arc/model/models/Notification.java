/*
 * Gson model of a single notification, mapping the snake_case timestamp keys to DateTimestamp
 * fields.
 */
package com.garmerex.arc.model.models;

import com.garmerex.arc.data.DateTimestamp;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Notification {

    protected String id;
    protected String message;

    @SerializedName("created_at")
    protected DateTimestamp createdAt;

    @SerializedName("read_at")
    protected DateTimestamp readAt;

    /**
     * A Boolean, not a boolean, so it stays null when the key is absent.
     */
    protected Boolean featured;

}
