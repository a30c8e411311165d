/*
 * Shows a general push notification to a signed-in user who matches the payload's optional userId.
 * Tapping it opens the page named by the payload's url or, failing that, the app's launch screen.
 * resolve returns true whether or not anything is shown.
 */
package com.garmerex.arc.lib.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.helper.NotificationChannelHelper;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.MessageResolver;
import com.garmerex.storm.UiSettings;

import java.util.Map;
import java.util.Random;

public class DefaultResolver extends MessageResolver {

    String channelId = "default";
    private final UserManager userManager;

    public DefaultResolver(UserManager userManager){
        this.userManager = userManager;
    }
    
    @Override
    public boolean resolve(Context context, Map<String, String> data, Random rand) {
        // Same user filter as the other resolvers: with no userId key any signed-in user
        // qualifies, otherwise the value must equal the current user's id.
        String userIdentifier = data.get("userId") == null ? "" : data.get("userId");
        if (userManager.isAuthenticated() && (!data.containsKey("userId") || userIdentifier.equals(userManager.getUser().getId()))) {
            NotificationChannelHelper.createChannel(channelId, context);
            final String url = data.get("url");
            final String message = data.get("message");

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            
            Intent intent = null;
            // The url is mapped through the UI intent factory only when one is configured; no url,
            // no factory, or a null result from the factory all lead to the package's launch
            // intent.
            if (url != null && UiSettings.getInstance().getIntentFactory() != null) {
                intent = UiSettings.getInstance().getIntentFactory().getIntentForPageUri(context, Uri.parse(url));
            }
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            // A random request code gives each default notification its own PendingIntent
            // slot, so each keeps its own intent's extras.
            builder.setContentIntent(PendingIntent.getActivity(context, rand.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE));

            final PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = null;
            try {
                appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            }
            catch (PackageManager.NameNotFoundException ignored) {
                // Falls back to "(unknown)" as the title below
            }
            // For example, a readable package info gives the app's label as the title, and a
            // missing one gives "(unknown)".
            builder.setContentTitle(appInfo != null ? String.valueOf(pm.getApplicationLabel(appInfo)) : "(unknown)");

            builder.setTicker(message);
            builder.setContentText(message);
            builder.setStyle(bigTextStyle);
            builder.setSmallIcon(R.drawable.ic_white_blood_drop);
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setAutoCancel(true);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A random notification id means a new push normally adds a notification instead of
            // replacing the last one.
            notificationManager.notify(rand.nextInt(), builder.build());
        }

        return true;
    }
    
}
