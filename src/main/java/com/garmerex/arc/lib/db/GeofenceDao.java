/*
 * Room DAO for the geofence table: insert, delete and update by entity, a single-row query, an
 * all-rows query and a full clear.
 */
package com.garmerex.arc.lib.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.garmerex.arc.model.models.geofence.GeofenceModel;

import java.util.List;

@Dao
public interface GeofenceDao  {

    //----------------------------------------------------------------------------------------------
    // public methods
    //----------------------------------------------------------------------------------------------

    @Insert
    public void append(GeofenceModel childRecord);
    @Delete
    public void delete(GeofenceModel childRecord);
    @Update
    public void update(GeofenceModel childRecord);

    /**
     * Both queries return LiveData, which re-runs the query and emits again whenever the table
     * changes; the single-row result is null when no uid matches.
     */
    @Query("SELECT * FROM arc_geofence_tb where uid = :geofenceId")
    LiveData<GeofenceModel> getGeofenceWithId(final int geofenceId);

    @Query("SELECT * FROM arc_geofence_tb")
    public LiveData<List<GeofenceModel>> loadGeofences();

    @Query("DELETE FROM arc_geofence_tb")
    void clear();
}
