package com.garmerex.arc.lib.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.garmerex.arc.blood.BuildConfig;
import com.garmerex.arc.lib.helper.NotificationChannelHelper;
import com.garmerex.arc.lib.service.MessageResolver;
import com.garmerex.arc.lib.util.GooglePlayVersionUtils;
import com.garmerex.storm.ui.R;

import java.util.Map;
import java.util.Random;

/**
 * Resolver that prompts the user to update the app. The message is
 * only displayed if the latest version given in the payload is newer
 * than the installed version.
 */
public class AppUpdateResolver extends MessageResolver {

    String channelId = "default";

    @Override
    public boolean resolve(Context context, Map<String, String> data, Random rand) {
        String message = data.get("message");
        // The notification appears only when the payload's latestVersion is newer than the
        // installed version of this build.
        if (GooglePlayVersionUtils.isVersionNewer(BuildConfig.VERSION_NAME, data.get("latestVersion"))) {
            NotificationChannelHelper.createChannel(channelId, context);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A market URI for this package opens the store listing.
            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            setNewBranchSession(intent, data);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setContentIntent(PendingIntent.getActivity(context, rand.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE))
                    .setTicker(message)
                    .setContentText(message)
                    .setStyle(bigTextStyle)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setSmallIcon(com.garmerex.arc.blood.R.drawable.ic_white_blood_drop)
                    .setDefaults(7)
                    .setAutoCancel(true);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(rand.nextInt(), builder.build());
        }
        // Returns true even when nothing is shown, so an older or equal version is still treated
        // as resolved.
        return true;
    }

}
