package com.garmerex.arc;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * The host's push-token service (registered in robolectric.properties), in place of Google's
 * messaging server, which the host can't reach: a token made once per installation (kept in the
 * app's data) until it is deleted.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    /**
     * Mode 0 is MODE_PRIVATE. Keeping the token in app data makes every getToken in one
     * installation return the same value.
     */
    private static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("host_push_token", 0);
    }

    @Implementation
    protected Task<String> getToken() {
        String token = store().getString("token", null);
        if (token == null) {
            // The token has the form "<UUID>:host-<32 hex digits>", the second part being a
            // dash-free UUID.
            token = UUID.randomUUID() + ":host-" + UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so a getToken straight after sees this token and does
            // not make another.
            store().edit().putString("token", token).commit();
        }
        return Tasks.forResult(token);
    }

    @Implementation
    protected Task<Void> deleteToken() {
        // The next getToken makes a fresh token.
        store().edit().remove("token").commit();
        return Tasks.forResult(null);
    }
}
