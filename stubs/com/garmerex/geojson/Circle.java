// Stand-in for the GeoJSON library's Circle (not served by any registry): a centre and a radius in metres, written as
// {"type": "Circle", "coordinates": [lng, lat], "radius": metres}.
package com.garmerex.geojson;

import java.util.Objects;

public class Circle extends GeoJsonObject
{
	private LngLatAlt coordinates;
	private double radius;

	public Circle()
	{
	}

	public Circle(double longitude, double latitude, double radius)
	{
		this(new LngLatAlt(longitude, latitude), radius);
	}

	public Circle(LngLatAlt coordinates, double radius)
	{
		this.coordinates = coordinates;
		this.radius = radius;
	}

	public LngLatAlt getCoordinates()
	{
		return coordinates;
	}

	/** The radius in metres. */
	public double getRadius()
	{
		return radius;
	}

	public void setRadius(double radius)
	{
		this.radius = radius;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Circle)) return false;
		Circle other = (Circle) o;
		return Objects.equals(coordinates, other.coordinates) && Double.compare(radius, other.radius) == 0;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(coordinates, radius);
	}
}
