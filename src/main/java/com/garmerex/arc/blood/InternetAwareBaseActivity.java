/*
 * Base activity that listens for connectivity broadcasts while in the foreground. It also offers a
 * check that opens NoInternetActivity when the device is disconnected.
 */
package com.garmerex.arc.blood;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.garmerex.arc.lib.manager.InternetManager;
import com.garmerex.arc.lib.service.InternetStatusReceiver;
import com.garmerex.arc.model.models.Connectivity;

public class InternetAwareBaseActivity extends DefaultFragmentFactoryBaseActivity {

    public InternetStatusReceiver internetStatusReceiver;

    @Override
    protected void onResume() {
        super.onResume();

        /* Internet Status Receiver */
        internetStatusReceiver = new InternetStatusReceiver();
        // A fresh receiver is registered on every resume and released in onPause, so these calls
        // must stay paired.
        registerReceiver(internetStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Relies on onResume having set the field; the receiver's network callback is released
        // before the broadcast registration.
        internetStatusReceiver.unregisterNetworkCallback();
        unregisterReceiver(internetStatusReceiver);
    }

    private void showNoInternetModal() {
        Intent intent = new Intent(this, NoInternetActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Returns false after opening the no-internet screen, with CLEAR_TOP removing activities above
     * an existing instance; callers should continue only on true.
     */
    public boolean showNoInternetModalIfNecessary() {
        if (InternetManager.getConnectivity() == Connectivity.DISCONNECTED) {
            showNoInternetModal();
            return false;
        }
        return true;
    }
}
