package com.garmerex.arc.lib.service;

import android.content.Context;
import android.content.Intent;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.geofence.GeofenceManager;
import com.garmerex.storm.content.developer.lib.helper.DeveloperHelper;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Receives the geofencing events of the fences GeofenceManager registers, and tells the server of
 * each fence entered, by its sponsor code and centre as packed in the fence's request id. The
 * server answers with a geofence push message.
 */
@AndroidEntryPoint
public class CrossedGeofenceReceiver extends Hilt_CrossedGeofenceReceiver {

    @Inject
    APIManager apiManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass call injects apiManager before it is used below.
        super.onReceive(context, intent);
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // A null event is logged with the error shown as "none".
        if (event == null || event.hasError()) {
            DeveloperHelper.diagnostics().e("Geofence: event FAILED with error %s", event == null ? "none" : event.getErrorCode());
            return;
        }
        // Only entering a fence is reported; dwell and exit transitions are ignored.
        if (event.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_ENTER || event.getTriggeringGeofences() == null) {
            return;
        }

        // Several fences can be entered in one event, and each one is posted on its own.
        for (Geofence geofence : event.getTriggeringGeofences()) {
            String id = geofence.getRequestId();
            LatLng coordinates = GeofenceManager.extractGeoFenceCoordinates(id);
            // Ids not in the "code#lat#lng" form are skipped.
            if (coordinates != null) {
                DeveloperHelper.diagnostics().i("Geofence: CROSSED %s", id);
                apiManager.postGeofenceCrossed(GeofenceManager.extractGeoFenceKey(id), coordinates);
            }
        }
    }
}
