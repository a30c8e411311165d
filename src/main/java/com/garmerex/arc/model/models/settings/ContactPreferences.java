/*
 * Stores a user's contact choice and phone type, serialized by Kryo through numbered field tags.
 */
package com.garmerex.arc.model.models.settings;

import com.garmerex.arc.model.models.ContactType;
import com.garmerex.arc.model.models.Model;
import com.garmerex.arc.model.models.PhoneType;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality and hashCode cover only these two fields, not fields inherited from Model.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ContactPreferences extends Model {

    /**
     * Tag numbers must stay unique and unchanged, or previously serialized data will not map back
     * to the right field.
     */
    @TaggedFieldSerializer.Tag(10)
    protected ContactType contact = ContactType.EMAIL;

    @TaggedFieldSerializer.Tag(11)
    protected PhoneType phone = null;

}
