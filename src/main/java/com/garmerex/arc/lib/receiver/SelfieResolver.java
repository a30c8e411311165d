/*
 * Shows a notification that opens the selfie screen when a signed-in user is either the target of
 * the message or receives it because no user is targeted. The message extras are passed to
 * setNewBranchSession with the selfie intent before it is wrapped in a PendingIntent. resolve
 * always returns true.
 */
package com.garmerex.arc.lib.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.garmerex.arc.blood.SelfieActivity;
import com.garmerex.arc.lib.helper.NotificationChannelHelper;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.MessageResolver;
import com.garmerex.storm.ui.R;

import java.util.Map;
import java.util.Random;

/**
 * Receives a selfie message notification
 * Reads the extras: userId, message
 */
public class SelfieResolver extends MessageResolver {

	/**
	 * Shared by createChannel and the notification builder, so the notification lands on the
	 * channel created here.
	 */
	String channelId = "default";

	private final UserManager userManager;

	public SelfieResolver(UserManager userManager) {
		this.userManager = userManager;
	}

	@Override
	public boolean resolve(Context context, Map<String, String> extras, Random random) {
		String userId = extras.get("userId");

		// if no userId then the message is not targeted to a specific user
		// so show the notification to all users
		// if there is a userId, we show the notification only to the correct user
		if (userId == null) {
			userId = "";
		}

		// With no "userId" key every signed-in user gets the notification; otherwise the id must
		// equal the current user's id.
		if (userManager.isAuthenticated() && (!extras.containsKey("userId") || userId.equals(userManager.getUser().getId()))) {
			NotificationChannelHelper.createChannel(channelId, context);

			String message = extras.get("message");

			NotificationCompat.BigTextStyle bTS = new NotificationCompat.BigTextStyle();
			bTS.bigText(message);

			Intent intent = new Intent(context, SelfieActivity.class);
			// Called before the intent is wrapped, so its effect on the intent travels with the
			// launch.
			setNewBranchSession(intent, extras);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
					.setContentIntent(PendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE));

			notificationBuilder.setTicker(message)
					.setContentText(message)
					.setStyle(bTS)
					.setContentTitle(context.getString(R.string.app_name))
					.setSmallIcon(com.garmerex.arc.blood.R.drawable.ic_white_blood_drop)
					.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
					.setAutoCancel(true);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// A random id posts each selfie message as its own notification.
			notificationManager.notify(random.nextInt(), notificationBuilder.build());
		}

		// True is returned whether or not a notification was shown.
		return true;
	}
}
