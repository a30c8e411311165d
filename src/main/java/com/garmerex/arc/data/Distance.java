/*
 * Lombok-generated accessors over three lengths stored independently; the constants convert metres
 * by multiplication, e.g. 1609.344 × METRE_TO_MILE ≈ 1 mile.
 */
package com.garmerex.arc.data;

import com.garmerex.arc.model.models.Model;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;

import lombok.Data;

@Data
@Deprecated
@SuppressWarnings("unused")
public class Distance extends Model {

    public static final double METRE_TO_MILE = 0.000621371192;
    public static final double METRE_TO_FURLONG = 0.00497096954;
    @TaggedFieldSerializer.Tag(10)
    protected double metres;
    @TaggedFieldSerializer.Tag(11)
    protected double miles;
    @TaggedFieldSerializer.Tag(12)
    protected double furlongs;

}
