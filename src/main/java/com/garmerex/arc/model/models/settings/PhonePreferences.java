/*
 * Holds the home, work and mobile phone numbers as plain strings under Kryo field tags.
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
public class PhonePreferences extends Model {

    /**
     * All three numbers start null and are stored without any format check.
     */
    @TaggedFieldSerializer.Tag(10)
    protected String home;

    @TaggedFieldSerializer.Tag(11)
    protected String work;

    @TaggedFieldSerializer.Tag(12)
    protected String mobile;

}
