/*
 * Groups the email, sms and monthly-email switches with nested push settings, all stored under
 * Kryo field tags.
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
public class NotificationSettings extends Model {

    @TaggedFieldSerializer.Tag(10)
    protected boolean email = true;

    @TaggedFieldSerializer.Tag(11)
    protected boolean sms = true;

    /**
     * Created with the object, so a freshly built instance never returns null from getPush().
     */
    @TaggedFieldSerializer.Tag(12)
    protected PushSettings push = new PushSettings();

    /**
     * The only switch here that starts off; email and sms start on.
     */
    @TaggedFieldSerializer.Tag(13)
    protected boolean monthlyEmail = false;

}
