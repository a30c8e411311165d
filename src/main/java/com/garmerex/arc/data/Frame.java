/*
 * Read-only holder for a named frame with an order, a source string and a type, with Lombok
 * generating the getters and Kryo writing the four tagged fields.
 */
package com.garmerex.arc.data;

import com.garmerex.arc.model.models.Model;
import com.garmerex.storm.ui.model.property.TextProperty;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;

import lombok.Getter;

@SuppressWarnings("unused")
@Getter
public class Frame extends Model {

    @TaggedFieldSerializer.Tag(10)
    protected TextProperty name;
    @TaggedFieldSerializer.Tag(11)
    protected int order;
    @TaggedFieldSerializer.Tag(12)
    protected String src;
    @TaggedFieldSerializer.Tag(13)
    protected String type;

}
