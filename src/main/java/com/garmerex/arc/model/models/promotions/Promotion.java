/*
 * Models one promotion as an immutable value, with Gson mapping snake_case JSON keys onto the
 * camelCase fields.
 */
package com.garmerex.arc.model.models.promotions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * With every field final, Lombok generates a seven-argument constructor in field order and
 * getters, but no setters.
 */
@Data
public final class Promotion implements Serializable {

    private final String title;
    private final String description;
    @SerializedName("promotion_type")
    private final String promotionType;
    @SerializedName("read_more")
    private final PromotionMore readMore;
    @SerializedName("promotion_icon")
    private final String promotionIcon;
    @SerializedName("book_appointment_cta")
    private final String bookAppointmentCTA;
    @SerializedName("cover_image")
    private final String coverImage;
    private final OperativeDates show;
}
