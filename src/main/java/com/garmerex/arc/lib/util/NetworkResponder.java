/*
 * Watches for networks that offer internet access and passes each availability or loss event to
 * the listener given at construction. monitorInternetConnection has to run first. It stores the
 * ConnectivityManager and the registered callback in fields. isNetworkAvailable and
 * unregisterNetworkCallback read those fields later.
 */
package com.garmerex.arc.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;

import com.garmerex.storm.util.lib.debug.Debug;

public class NetworkResponder
{

    private ConnectivityManager.NetworkCallback networkCallback;

    private ConnectivityManager connectivityManager;

    /**
     * Called from the system callback for every availability and loss event.
     */
    private NetworkAnswerListener networkAnswerListener;

    public NetworkResponder(NetworkAnswerListener networkAnswerListener) {
        this.networkAnswerListener = networkAnswerListener;
    }

    public interface NetworkAnswerListener {
        void onNetworkAvailable(Network network);
        void onNetworkLost(Network network);
    }

    /**
     * Registers nothing when the context or the connectivity service is null.
     */
    public void monitorInternetConnection (Context context) {
        if (context == null) {
            return;
        }

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }

        // Only networks that declare internet capability match, so the callbacks fire for those
        // alone.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        // Each call builds a new callback and overwrites this field, so unregisterNetworkCallback
        // removes only the latest one.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                networkAnswerListener.onNetworkAvailable(network);
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                networkAnswerListener.onNetworkLost(network);
            }
        };

        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    /**
     * The first network with known capabilities decides the result: true if it uses cellular or
     * Wi-Fi transport. Later networks are not checked. Returns false when no network reports
     * capabilities. Relies on connectivityManager having been set by monitorInternetConnection.
     */
    public boolean isNetworkAvailable() {
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
        }

        return false;
    }

    public void unregisterNetworkCallback () {
        if (connectivityManager != null) {
            try {
                // Any exception from the system is logged through Debug and swallowed rather than
                // thrown.
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                Debug.out(getClass().getName(), e.getMessage());
            }
        }
    }

}
