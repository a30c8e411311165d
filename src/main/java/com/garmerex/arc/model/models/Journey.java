/*
 * Describes a donation journey as a Model: hospitals with name, distance, address and map marker,
 * plus a timestamp, donation type, an int state, the donation and a phlebotomy status. All fields
 * are Kryo-tagged, and Lombok's @Data supplies getters and setters. Only shouldShowNoJourney reads
 * the data, and it looks at state alone.
 */
package com.garmerex.arc.model.models;

import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.Distance;
import com.garmerex.arc.data.DonationType;
import com.garmerex.geojson.GeoJsonObject;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
public class Journey extends Model
{
    @Getter(AccessLevel.PUBLIC)
    @TaggedFieldSerializer.Tag(10)
    protected ArrayList<Hospital> hospitals;

    @Getter(AccessLevel.PUBLIC)
    @TaggedFieldSerializer.Tag(11)
    protected DateTimestamp timestamp;

    /**
     * Gson reads and writes this field under the JSON key "type", not under its Java name.
     */
    @Getter(AccessLevel.PUBLIC)
    @TaggedFieldSerializer.Tag(12)
    @SerializedName("type")
    protected DonationType donationType;

    @Getter(AccessLevel.PUBLIC)
    @TaggedFieldSerializer.Tag(13)
    protected int state;

    @Getter(AccessLevel.PUBLIC)
    @TaggedFieldSerializer.Tag(14)
    protected Donation donation;

    @Getter(AccessLevel.PUBLIC)
    @TaggedFieldSerializer.Tag(15)
    protected String phlebotomyStatus;

    @NoArgsConstructor
    @Data
    @ToString
    public static class Hospital extends Model
    {
        @Getter(AccessLevel.PUBLIC)
        @TaggedFieldSerializer.Tag(10)
        protected String name;

        @Getter(AccessLevel.PUBLIC)
        @TaggedFieldSerializer.Tag(11)
        protected Distance distance;

        @Getter(AccessLevel.PUBLIC)
        @TaggedFieldSerializer.Tag(12)
        protected Address_v4 address;

        @Getter(AccessLevel.PUBLIC)
        @TaggedFieldSerializer.Tag(13)
        protected GeoJsonObject marker;
    }

    /**
     * True only when state is exactly -2; a state of 0, -1 or any other value gives false.
     */
    public boolean shouldShowNoJourney()
    {
        return state == -2;
    }
}
