/*
 * Joins contact preferences and notification settings into one object, so a single Kryo write
 * stores the whole settings tree.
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
public class Settings extends Model {

    /**
     * Both children are built with the parent, so a new Settings already carries every nested
     * default.
     */
    @TaggedFieldSerializer.Tag(10)
    protected ContactPreferences preferences = new ContactPreferences();

    @TaggedFieldSerializer.Tag(11)
    protected NotificationSettings notifications = new NotificationSettings();

}
