/*
 * Holds a page's name and a deprecated avatar string as a Model subclass. Lombok setter generation
 * is switched off, so callers use the hand-written getters and setters.
 */
package com.garmerex.arc.model.models;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Data
@NoArgsConstructor
@Setter(AccessLevel.NONE)
@ToString
public class FacebookPage extends Model
{
    public String getName()
    {
        return name;
    }

    @Deprecated
    public String getAvatar()
    {
        return avatar;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    @Deprecated
    public void setAvatar(final String avatar)
    {
        this.avatar = avatar;
    }

    /**
     * Kryo's tagged format identifies fields by these tags, so 10 and 11 must stay fixed for
     * stored data to read back.
     */
    @Getter(AccessLevel.PUBLIC)
    @TaggedFieldSerializer.Tag(10)
    private String name;

    @Getter(AccessLevel.PUBLIC)
    @TaggedFieldSerializer.Tag(11)
    @Deprecated
    private String avatar;
}
