/*
 * Describes one time slot for a donation type, with an availability count and notes; Kryo tags
 * 10–13 identify fields, and Gson reads the donation type from the JSON key "type".
 */
package com.garmerex.arc.model.models;

import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.Timestamp;
import com.garmerex.arc.lib.util.TimeUtils;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Timeslot extends Model {

    @TaggedFieldSerializer.Tag(10)
    protected Timestamp time;

    @TaggedFieldSerializer.Tag(11)
    @SerializedName("type")
    protected DonationType donationType;

    @TaggedFieldSerializer.Tag(12)
    protected int availability;

    @TaggedFieldSerializer.Tag(13)
    protected String notes;

    /**
     * Gives the lowercase name of the time range holding the slot's hour, or an empty string when
     * no time is set.
     */
    public String getTimeDisplayName() {
        if (time == null) {
            return "";
        } else {
            return TimeUtils.getTimeRange(time.getHourOfDay()).getDisplayName().toLowerCase();
        }
    }

    public boolean isValid(DonationType donationType) {
        // Matches only the exact requested type, and only while availability is above zero.
        return getDonationType() != null && getDonationType() == donationType && getAvailability() > 0;
    }

    static public class Walkin extends Timeslot {
    }
}
