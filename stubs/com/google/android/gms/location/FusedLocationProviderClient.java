// Stand-in for Google Play services' FusedLocationProviderClient (play-services-location, not
// served; it needs the Play services app): answers from Android's LocationManager. Tasks are the
// served com.google.android.gms.tasks ones.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Context context;
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known location of the enabled providers, or null when none has one. */
    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * A fresh fix from the network provider, or GPS when network is off; null when both are off
     * or the token is cancelled.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        // The priority is ignored here; Play services uses it to trade accuracy against power.
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER
                : LocationManager.GPS_PROVIDER;
        if (!locationManager.isProviderEnabled(provider)) {
            return Tasks.forResult(null);
        }
        TaskCompletionSource<Location> source = new TaskCompletionSource<>(cancellationToken);
        CancellationSignal signal = new CancellationSignal();
        cancellationToken.onCanceledRequested(signal::cancel);
        try {
            LocationManagerCompat.getCurrentLocation(locationManager, provider, signal,
                    ContextCompat.getMainExecutor(context), source::trySetResult);
        } catch (SecurityException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }
}
