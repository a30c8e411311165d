package com.garmerex.arc.lib.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.receiver.AppUpdateResolver;
import com.garmerex.arc.lib.receiver.CancelledAppointmentResolver;
import com.garmerex.arc.lib.receiver.DefaultResolver;
import com.garmerex.arc.lib.receiver.EligibilityResolver;
import com.garmerex.arc.lib.receiver.GeofenceResolver;
import com.garmerex.arc.lib.receiver.JourneyResolver;
import com.garmerex.arc.lib.receiver.RapidPassResolver;
import com.garmerex.arc.lib.receiver.ReminderResolver;
import com.garmerex.arc.lib.receiver.ScheduleResolver;
import com.garmerex.arc.lib.receiver.SelfieResolver;
import com.garmerex.arc.lib.util.PushNotificationManager;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Receives the push messages and push tokens. A message's "type" picks the resolver that turns
 * its data into a notification; an unknown type, or a resolver returning false, falls back to the
 * default resolver.
 */
@AndroidEntryPoint
public class MessagingService extends Hilt_MessagingService {

    @Inject
    UserManager userManager;

    /**
     * Keeps the token as "push_id" in the default preferences, where the screens read it, and
     * registers it with both servers unless it was uploaded already.
     */
    public static void storeToken(Context context, UserManager userManager, String token) {
        // The application context's default preferences are the ones the screens read.
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit()
                .putString("push_id", token)
                .apply();

        // Both servers are registered together, and only for a token that isn't marked uploaded,
        // so the same token isn't sent again.
        if (!userManager.isTokenUploaded(token)) {
            userManager.registerStormPushTokenWithLocation(token);
            userManager.registerBloodPushToken(token);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // userManager is set by this point, because Hilt_MessagingService injects in onCreate.
        super.onNewToken(token);
        storeToken(this, userManager, token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        // Written before any resolver runs, so it is recorded whichever resolver handles the
        // message.
        PushNotificationManager.tryWriteLastPushNotification(this, data);

        // One Random serves both the chosen resolver and the fallback.
        Random random = new Random();
        // When the first resolver is already a DefaultResolver (missing or unknown type) and
        // returns false, a second DefaultResolver runs; its result is ignored.
        if (!resolverFor(data.get("type")).resolve(this, data, random)) {
            new DefaultResolver(userManager).resolve(this, data, random);
        }
    }

    private MessageResolver resolverFor(String type) {
        // A switch on a null String throws NullPointerException, so a missing type is handled
        // first.
        if (type == null) {
            return new DefaultResolver(userManager);
        }
        // Types match exactly and are case-sensitive; "Journey" falls to the default.
        switch (type) {
            case "app_update": return new AppUpdateResolver();
            // The foreground state is read when the message arrives; only this resolver takes it.
            case "cancelled_appointment": return new CancelledAppointmentResolver(isInForeground(), userManager);
            case "eligibility": return new EligibilityResolver(userManager);
            case "geofence": return new GeofenceResolver(userManager);
            case "journey": return new JourneyResolver(userManager);
            case "rapidpass": return new RapidPassResolver(userManager);
            case "reminder": return new ReminderResolver(userManager);
            case "schedule": return new ScheduleResolver(userManager);
            case "selfie": return new SelfieResolver(userManager);
            default: return new DefaultResolver(userManager);
        }
    }

    // MainApplication keeps this flag as the app starts and stops.
    private boolean isInForeground() {
        // A flag never written reads as false, so the app counts as in the background.
        return getSharedPreferences("app_state", MODE_PRIVATE).getBoolean(Constants.APP_FOREGROUNDED, false);
    }
}
