/*
 * Builds a new Gson on each call, with adapters for the app's date, time, distance and GeoJSON
 * types. serializeNulls writes null fields as JSON null instead of omitting them, and
 * GeoJson.registerAdapters adds that library's own adapters to the same builder.
 */
package com.garmerex.arc.lib.helper;

import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.data.Distance;
import com.garmerex.arc.data.Timestamp;
import com.garmerex.arc.lib.adapter.DateTimestampAdapter;
import com.garmerex.arc.lib.adapter.DatestampAdapter;
import com.garmerex.arc.lib.adapter.DistanceAdapter;
import com.garmerex.arc.lib.adapter.TimestampAdapter;
import com.garmerex.geojson.GeoJson;
import com.garmerex.geojson.GeoJsonObject;
import com.garmerex.geojson.LngLatAlt;
import com.garmerex.geojson.gson.GeoJsonObjectAdapter;
import com.garmerex.geojson.gson.LngLatAltAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHelper {

    public static Gson getBuilder() {
        final GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(DateTimestamp.class, new DateTimestampAdapter())
                .registerTypeAdapter(Timestamp.class, new TimestampAdapter())
                .registerTypeAdapter(Datestamp.class, new DatestampAdapter())
                .registerTypeAdapter(Distance.class, new DistanceAdapter())
                .registerTypeAdapter(GeoJsonObject.class, new GeoJsonObjectAdapter())
                .registerTypeAdapter(LngLatAlt.class, new LngLatAltAdapter())
                .serializeNulls();
        // Must run before create(), since a created Gson no longer sees changes to the builder.
        GeoJson.registerAdapters(builder);
        return builder.create();
    }
}
