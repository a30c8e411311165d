// Stand-in for the GeoJSON library's Point (not served by any registry): {"type": "Point", "coordinates": [lng, lat]}.
package com.garmerex.geojson;

import java.util.Objects;

public class Point extends GeoJsonObject
{
	private LngLatAlt coordinates;

	public Point()
	{
	}

	public Point(LngLatAlt coordinates)
	{
		this.coordinates = coordinates;
	}

	public LngLatAlt getCoordinates()
	{
		return coordinates;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof Point && Objects.equals(coordinates, ((Point) o).coordinates);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(coordinates);
	}
}
