/*
 * Immutable Lombok value pairing a latitude and longitude with an integer radius.
 */
package com.garmerex.arc.model.models.geofence;

import lombok.Value;

@Value
public class Geometry {

    double lat;
    double lng;
    int radius;

}
