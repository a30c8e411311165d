// Stand-in for the GeoJSON library's GeoJsonObject (not served by any registry): the base of the GeoJSON types,
// read and written by gson.GeoJsonObjectAdapter by their "type" member.
package com.garmerex.geojson;

public abstract class GeoJsonObject
{
}
