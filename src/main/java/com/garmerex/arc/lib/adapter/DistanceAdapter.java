package com.garmerex.arc.lib.adapter;

import com.garmerex.arc.data.Distance;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Handle ensure data provided to the {@link Distance} class is extracted into its object reference
 *
 * This adapter is used to extract primitive data into a {@link Distance} object in it's raw
 * metres and equal other values
 *
 */
@Deprecated
public class DistanceAdapter implements JsonDeserializer<Distance>
{
	@Override
	public Distance deserialize(JsonElement json,
								Type typeOfT,
								JsonDeserializationContext context
								)
			throws JsonParseException
	{
		Distance distance = new Distance();
		// getAsInt drops any fractional part of the JSON number, so 1609.9 becomes 1609 metres.
		distance.setMetres(json.getAsInt());
		// Miles and furlongs are derived from the truncated metres, e.g. 1000 m gives about 0.6214
		// miles and 4.971 furlongs.
		distance.setMiles(distance.getMetres() * 0.000621371192);
		distance.setFurlongs(distance.getMetres() * 0.00497096954);

		return distance;
	}
}
