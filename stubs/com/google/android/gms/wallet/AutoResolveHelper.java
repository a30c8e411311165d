// Stand-in for Google Play services' AutoResolveHelper (play-services-wallet, not served): the
// wallet tasks of this stand-in carry no resolution to start, so there is nothing to resolve.
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {

    private AutoResolveHelper() {
    }

    /**
     * Empty here; Play services hands the task's outcome to onActivityResult.
     */
    public static void resolveTask(Task<?> task, Activity activity, int requestCode) {
    }
}
