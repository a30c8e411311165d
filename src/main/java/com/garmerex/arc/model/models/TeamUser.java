/*
 * Holds a team member's name and avatar list; Kryo tags 10 and 11 identify each field when
 * serialized.
 */
package com.garmerex.arc.model.models;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;

import java.util.List;

import lombok.Data;

@Data
public class TeamUser extends Model {

    @TaggedFieldSerializer.Tag(10)
    protected String name;

    @TaggedFieldSerializer.Tag(11)
    protected List<Avatar> avatar;

}
