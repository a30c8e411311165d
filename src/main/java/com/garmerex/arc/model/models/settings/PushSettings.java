/*
 * Holds the on/off switches for each kind of push notification, plus a nested reminder group,
 * under Kryo field tags.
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
public class PushSettings extends Model {

    @TaggedFieldSerializer.Tag(10)
    protected boolean donors = true;

    /**
     * Rewards is the only switch here that starts off; the others start on.
     */
    @TaggedFieldSerializer.Tag(11)
    protected boolean rewards = false;

    @TaggedFieldSerializer.Tag(12)
    protected boolean journey = true;

    /**
     * Built with the object, so a new PushSettings always has a reminders group to read.
     */
    @TaggedFieldSerializer.Tag(13)
    protected RemindersSettings reminders = new RemindersSettings();

    @TaggedFieldSerializer.Tag(14)
    protected boolean geofences = true;

    @TaggedFieldSerializer.Tag(15)
    protected boolean cancelledAppointment = true;

}
