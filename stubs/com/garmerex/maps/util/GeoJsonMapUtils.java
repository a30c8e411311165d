// Stand-in for the maps utility library's GeoJsonMapUtils (not served by any registry): GeoJSON to Google Maps models.
package com.garmerex.maps.util;

import com.garmerex.geojson.LngLatAlt;
import com.garmerex.geojson.Point;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GeoJsonMapUtils
{
	private GeoJsonMapUtils()
	{
	}

	static LatLng toLatLng(LngLatAlt position)
	{
		return new LatLng(position.getLatitude(), position.getLongitude());
	}

	/** A marker placed at the point. */
	public static MarkerOptions toGmsModel(Point point)
	{
		MarkerOptions options = new MarkerOptions();
		options.position(toLatLng(point.getCoordinates()));
		return options;
	}
}
