/*
 * Room database that holds geofences in one table and is kept as a process-wide singleton.
 * initialise must be called with a Context before getInstance is used, because getInstance returns
 * null until then; geofenceDao then gives access to the table.
 */
package com.garmerex.arc.lib.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.garmerex.arc.model.models.geofence.GeofenceModel;

@Database(entities = {GeofenceModel.class}, version = 1)
@TypeConverters({DataConverter.class})
public abstract class GeofenceModelDatabase extends RoomDatabase {

    //----------------------------------------------------------------------------------------------
    // instance properties
    //----------------------------------------------------------------------------------------------

    private static GeofenceModelDatabase instance;
    private static final String DATABASE_NAME = "arc_geofence_db";

    public static GeofenceModelDatabase getInstance() {
        return instance;
    }

    public abstract GeofenceDao geofenceDao();

    //----------------------------------------------------------------------------------------------
    // public methods
    //----------------------------------------------------------------------------------------------

    public static void initialise(Context context) {
        if (instance == null) {
            // Locking on the class and re-checking means concurrent first calls build the database
            // only once; later calls, even with another Context, keep the first instance.
            synchronized (GeofenceModelDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context, GeofenceModelDatabase.class, DATABASE_NAME).build();
                }
            }
        }
    }
}
