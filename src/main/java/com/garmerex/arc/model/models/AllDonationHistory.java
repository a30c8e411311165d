package com.garmerex.arc.model.models;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Class that represents the donor's registered donations by component
 */
@Data
public class AllDonationHistory extends Model {

    /**
     * Amount of whole blood donations
     */
    @Tag(10) protected int blood = 0;

    /**
     * Amount of platelet donations
     */
    @Tag(11) protected int platelets = 0;

    /**
     * Amount of double red donations
     */
    @Tag(12) @SerializedName("double") protected int doubleRed = 0;

    /**
     * Amount of plasma donations
     */
    @Tag(13) protected int plasma = 0;
}
