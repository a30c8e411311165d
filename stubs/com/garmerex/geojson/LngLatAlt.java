// Stand-in for the GeoJSON library's LngLatAlt (not served by any registry): a GeoJSON position, written by
// gson.LngLatAltAdapter as [longitude, latitude] or [longitude, latitude, altitude].
package com.garmerex.geojson;

import java.util.Objects;

public class LngLatAlt
{
	private double longitude;
	private double latitude;
	/** NaN when the position has no altitude. */
	private double altitude = Double.NaN;

	public LngLatAlt()
	{
	}

	public LngLatAlt(double longitude, double latitude)
	{
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public LngLatAlt(double longitude, double latitude, double altitude)
	{
		this(longitude, latitude);
		this.altitude = altitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getAltitude()
	{
		return altitude;
	}

	public boolean hasAltitude()
	{
		return !Double.isNaN(altitude);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof LngLatAlt)) return false;
		LngLatAlt other = (LngLatAlt) o;
		return Double.compare(longitude, other.longitude) == 0
				&& Double.compare(latitude, other.latitude) == 0
				&& Double.compare(altitude, other.altitude) == 0;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(longitude, latitude, altitude);
	}
}
