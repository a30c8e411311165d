// Stand-in for the GeoJSON library's Gson adapter of LngLatAlt (not served by any registry): a position as a JSON array.
package com.garmerex.geojson.gson;

import com.garmerex.geojson.LngLatAlt;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LngLatAltAdapter implements JsonSerializer<LngLatAlt>, JsonDeserializer<LngLatAlt>
{
	@Override
	public JsonElement serialize(LngLatAlt src, Type typeOfSrc, JsonSerializationContext context)
	{
		JsonArray array = new JsonArray();
		array.add(src.getLongitude());
		array.add(src.getLatitude());
		if (src.hasAltitude())
		{
			array.add(src.getAltitude());
		}
		return array;
	}

	@Override
	public LngLatAlt deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		if (!json.isJsonArray() || json.getAsJsonArray().size() < 2)
		{
			throw new JsonParseException("A position needs [longitude, latitude]: " + json);
		}

		JsonArray array = json.getAsJsonArray();
		if (array.size() > 2)
		{
			return new LngLatAlt(array.get(0).getAsDouble(), array.get(1).getAsDouble(), array.get(2).getAsDouble());
		}
		return new LngLatAlt(array.get(0).getAsDouble(), array.get(1).getAsDouble());
	}
}
