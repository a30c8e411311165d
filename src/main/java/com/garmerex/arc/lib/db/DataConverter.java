/*
 * Room type converters that store a Geometry as JSON text and read it back, sharing one lazily
 * created Gson.
 */
package com.garmerex.arc.lib.db;

import androidx.room.TypeConverter;

import com.garmerex.arc.model.models.geofence.Geometry;
import com.google.gson.Gson;

class DataConverter {

    private static Gson instance;

    //----------------------------------------------------------------------------------------------
    // public methods
    //----------------------------------------------------------------------------------------------

    @TypeConverter
    public static Geometry toGeometry(String value) {
        return getGsonInstance().fromJson(value, Geometry.class);
    }

    @TypeConverter
    public static String fromGeometryObject(Geometry value) {
        return getGsonInstance().toJson(value);
    }

    public static Gson getGsonInstance() {

        // Double-checked creation: the outer test skips locking once a Gson exists, and the inner
        // test stops two threads that both saw null from each creating one.
        if (instance == null) {

            synchronized (Gson.class) {

                if (instance == null) {
                    instance = new Gson();
                }
            }

        }

        return instance;
    }
}
