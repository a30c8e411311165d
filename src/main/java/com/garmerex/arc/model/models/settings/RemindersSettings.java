/*
 * Holds the on/off switch for each reminder type, serialized by Kryo through field tags numbered
 * from ten to fifteen.
 */
package com.garmerex.arc.model.models.settings;

import com.garmerex.arc.model.models.Model;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class RemindersSettings extends Model {

    /**
     * Appointment, cart and pass reminders start on, while booking, eligible and selfie reminders
     * start off.
     */
    @TaggedFieldSerializer.Tag(10)
    protected boolean appointment = true;

    @TaggedFieldSerializer.Tag(11)
    protected boolean booking = false;

    @TaggedFieldSerializer.Tag(12)
    protected boolean eligible = false;

    @TaggedFieldSerializer.Tag(13)
    protected boolean selfie = false;

    @TaggedFieldSerializer.Tag(14)
    protected boolean cart = true;

    @TaggedFieldSerializer.Tag(15)
    protected boolean pass = true;

}
