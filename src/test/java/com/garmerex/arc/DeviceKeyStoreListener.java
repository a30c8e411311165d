package com.garmerex.arc;

import com.garmerex.arc.stub.keystore.AndroidKeyStoreProvider;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Surefire's run listener: gives the run the device's keystore, which Robolectric lacks, before any test. */
public class DeviceKeyStoreListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        // Called once, before any test, so the provider is in place before app code first opens
        // the keystore.
        AndroidKeyStoreProvider.install();
    }
}
