/*
 * Serializable reward tier; only id and donationCount carry Kryo tags, so Kryo's
 * TaggedFieldSerializer writes just those two fields.
 */
package com.garmerex.arc.model.models.rewards;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Getter
@Setter
@ToString
@FieldDefaults(level = AccessLevel.PUBLIC)
public class RewardTier implements Serializable
{
	@Tag(1)
	int id;

	@Tag(2)
	int donationCount;

	String title;

	String imageUrl;

	/**
	 * Equality compares id alone, so an empty tier equals any tier with id 0.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof RewardTier)) return false;
		RewardTier other = (RewardTier) obj;
		return this.id == other.id;
	}

	/**
	 * The hash mixes all four fields with multiplier 31.
	 */
	@Override
	public int hashCode()
	{
		int result = id;
		result = 31 * result + donationCount;
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
		return result;
	}
}
