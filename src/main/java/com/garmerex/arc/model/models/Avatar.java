/*
 * Image metadata (MIME type, dimensions and source string), tagged for Kryo serialization.
 */
package com.garmerex.arc.model.models;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import lombok.Data;

@Data
public class Avatar extends Model {
    @Tag(10) private String mime;

    @Tag(11) private Dimension dimensions;

    @Tag(12) private String src;
}
