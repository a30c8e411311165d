// Stand-in for the GeoJSON library's GeoJson entry point (not served by any registry).
package com.garmerex.geojson;

import com.garmerex.geojson.gson.GeoJsonObjectAdapter;
import com.garmerex.geojson.gson.LngLatAltAdapter;
import com.google.gson.GsonBuilder;

public final class GeoJson
{
	private GeoJson()
	{
	}

	/** Lets Gson read and write every GeoJsonObject subclass (Point, Circle) and LngLatAlt. */
	public static GsonBuilder registerAdapters(GsonBuilder builder)
	{
		return builder
				.registerTypeHierarchyAdapter(GeoJsonObject.class, new GeoJsonObjectAdapter())
				.registerTypeAdapter(LngLatAlt.class, new LngLatAltAdapter());
	}
}
