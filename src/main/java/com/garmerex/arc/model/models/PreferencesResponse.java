/*
 * Response wrapper whose data holds a type string and the NotificationPreferences as attributes;
 * equality also includes the inherited Model fields.
 */
package com.garmerex.arc.model.models;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PreferencesResponse extends Model {

    @TaggedFieldSerializer.Tag(10)
    protected Preferences data;

    @Data
    public static class Preferences {

        @TaggedFieldSerializer.Tag(10)
        protected String type;

        @TaggedFieldSerializer.Tag(11)
        protected NotificationPreferences attributes;
    }

}
