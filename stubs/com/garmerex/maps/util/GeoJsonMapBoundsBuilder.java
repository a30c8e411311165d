// Stand-in for the maps utility library's GeoJsonMapBoundsBuilder (not served by any registry): the map bounds that
// hold every included GeoJSON point.
package com.garmerex.maps.util;

import com.garmerex.geojson.Point;
import com.google.android.gms.maps.model.LatLngBounds;

public class GeoJsonMapBoundsBuilder
{
	private final LatLngBounds.Builder builder = new LatLngBounds.Builder();
	private boolean empty = true;

	public GeoJsonMapBoundsBuilder include(Point point)
	{
		builder.include(GeoJsonMapUtils.toLatLng(point.getCoordinates()));
		empty = false;
		return this;
	}

	/** The bounds of the included points, or null when none was included. */
	public LatLngBounds build()
	{
		return empty ? null : builder.build();
	}
}
