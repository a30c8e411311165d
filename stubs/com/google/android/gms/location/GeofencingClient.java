// Stand-in for Google Play services' GeofencingClient (play-services-location, not served; a
// device service): keeps, for this process, the geofences registered with each PendingIntent and
// removes them on request. It does not monitor them.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GeofencingClient {

    /** PendingIntent to the geofences registered with it, by request id. */
    private static final Map<PendingIntent, Map<String, Geofence>> REGISTERED = new HashMap<>();

    GeofencingClient(Context context) {
    }

    /** A geofence with the id of one already registered replaces it. */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        synchronized (REGISTERED) {
            Map<String, Geofence> geofences = REGISTERED.computeIfAbsent(pendingIntent, key -> new LinkedHashMap<>());
            for (Geofence geofence : request.geofences) {
                geofences.put(geofence.getRequestId(), geofence);
            }
        }
        // Always succeeds here; Play services fails without location permission or with location
        // off.
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (REGISTERED) {
            REGISTERED.remove(pendingIntent);
        }
        return Tasks.forResult(null);
    }
}
