package com.garmerex.arc;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Play services (registered in robolectric.properties): the maps and location stand-ins
 * in stubs/ play that part here, so the host reports Play services present and up to date.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    /** What the host answers; a test may take Play services away and must put them back. */
    public static int status = ConnectionResult.SUCCESS;

    /**
     * The static field is read on every call, so a change takes effect at once in the same
     * sandbox.
     */
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return status;
    }
}
