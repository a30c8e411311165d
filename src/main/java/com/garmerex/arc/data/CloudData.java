/*
 * Holds two badge-string lists for Java, Kryo and Gson serialization; newBadges maps to the JSON
 * key "new", and both start empty, not null.
 */
package com.garmerex.arc.data;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class CloudData implements Serializable {

	@Tag(1)
	protected ArrayList<String> badges = new ArrayList<>();
	@Tag(2)
	@SerializedName("new")
	protected ArrayList<String> newBadges = new ArrayList<>();

}
