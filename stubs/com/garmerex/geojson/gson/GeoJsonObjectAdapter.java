// Stand-in for the GeoJSON library's Gson adapter of GeoJsonObject (not served by any registry): picks Point or Circle
// by the "type" member.
package com.garmerex.geojson.gson;

import com.garmerex.geojson.Circle;
import com.garmerex.geojson.GeoJsonObject;
import com.garmerex.geojson.LngLatAlt;
import com.garmerex.geojson.Point;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class GeoJsonObjectAdapter implements JsonSerializer<GeoJsonObject>, JsonDeserializer<GeoJsonObject>
{
	private final LngLatAltAdapter positions = new LngLatAltAdapter();

	@Override
	public JsonElement serialize(GeoJsonObject src, Type typeOfSrc, JsonSerializationContext context)
	{
		JsonObject json = new JsonObject();
		if (src instanceof Point)
		{
			json.addProperty("type", "Point");
			json.add("coordinates", positions.serialize(((Point) src).getCoordinates(), LngLatAlt.class, context));
		}
		else if (src instanceof Circle)
		{
			Circle circle = (Circle) src;
			json.addProperty("type", "Circle");
			json.add("coordinates", positions.serialize(circle.getCoordinates(), LngLatAlt.class, context));
			json.addProperty("radius", circle.getRadius());
		}
		else
		{
			throw new IllegalArgumentException("No GeoJSON type for " + src.getClass());
		}
		return json;
	}

	@Override
	public GeoJsonObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		if (!json.isJsonObject() || !json.getAsJsonObject().has("type"))
		{
			throw new JsonParseException("Not a GeoJSON object: " + json);
		}

		JsonObject object = json.getAsJsonObject();
		String type = object.get("type").getAsString();
		switch (type)
		{
			case "Point":
				return new Point(positions.deserialize(object.get("coordinates"), LngLatAlt.class, context));
			case "Circle":
				return new Circle(positions.deserialize(object.get("coordinates"), LngLatAlt.class, context),
						object.get("radius").getAsDouble());
			default:
				// Other geometries (e.g. Polygon) have no class here; callers skip a null marker or bounds.
				return null;
		}
	}
}
