package com.garmerex.arc.lib.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import com.garmerex.arc.lib.manager.InternetManager;
import com.garmerex.arc.model.models.Connectivity;

/**
 * Keeps InternetManager's connectivity current while an activity is resumed: each connectivity
 * broadcast reads the state of the default network, and the first one also registers a callback
 * that follows the default network until unregisterNetworkCallback is called.
 */
public class InternetStatusReceiver extends BroadcastReceiver {

    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the capabilities are null, which counts as disconnected.
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        boolean connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        InternetManager.setConnectivity(connected ? Connectivity.CONNECTED : Connectivity.DISCONNECTED);

        // Registers only once per receiver, so repeated broadcasts don't add more callbacks; later
        // broadcasts only refresh the state.
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    // Runs on a connectivity thread, not the main thread.
                    InternetManager.setConnectivity(Connectivity.CONNECTED);
                }

                @Override
                public void onLost(@NonNull Network network) {
                    InternetManager.setConnectivity(Connectivity.DISCONNECTED);
                }
            };
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
    }

    /**
     * Safe to call when no broadcast has arrived and so no callback was registered.
     */
    public void unregisterNetworkCallback() {
        // connectivityManager is always set when networkCallback is, since onReceive sets both.
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            // Cleared so that a later broadcast registers a fresh callback.
            networkCallback = null;
        }
    }
}
