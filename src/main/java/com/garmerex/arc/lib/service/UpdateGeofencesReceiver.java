package com.garmerex.arc.lib.service;

import android.content.Context;
import android.content.Intent;

import com.garmerex.arc.lib.manager.geofence.GeofenceManager;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Registers the geofences again after a reboot or an app update, which drop the registered
 * fences while the stored "geofence_added" flag stays set: the stale state is cleared first.
 */
@AndroidEntryPoint
public class UpdateGeofencesReceiver extends Hilt_UpdateGeofencesReceiver {

    @Inject
    GeofenceManager geofenceManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive injects geofenceManager; without it the field is still null here.
        super.onReceive(context, intent);
        // Order matters: removing first clears the stale registrations and flag, so the add that
        // follows is not skipped.
        geofenceManager.removeGeofences(context);
        geofenceManager.addGeofences(context);
    }
}
