/*
 * Equality and hash code cover the inherited id as well as width and height.
 */
package com.garmerex.arc.model.models;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Pixel size of an avatar image.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Dimension extends Model {

	@Tag(10) protected int width;
	@Tag(11) protected int height;
}
