package com.garmerex.arc.model.models.geofence;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * A geofence from the API, stored in arc_geofence_tb; the geometry column holds it as JSON
 * (DataConverter).
 */
@Data
@Entity(tableName = "arc_geofence_tb")
public class GeofenceModel {

    /**
     * Local key; 0 lets SQLite assign the next one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;

    /**
     * The column is named "geo-id", not after the field; renaming the field keeps the column.
     */
    @ColumnInfo(name = "geo-id")
    private String id;

    @ColumnInfo(name = "sponsor")
    private String sponsorCode;

    /**
     * Stored as JSON text through DataConverter, so Geometry must stay convertible both ways.
     */
    @ColumnInfo(name = "geometry")
    private Geometry geometry;
}
