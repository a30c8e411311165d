/*
 * Shows a rapid pass notification on the "pass" channel for a signed-in user who is either the
 * target of the message or sees it because no user is targeted. The "appointmentTimestamp" extra
 * is required: without it the problem is reported to Crashlytics and nothing is shown. The
 * timestamp and "appointmentZip" are handed to RapidPassActivity.getIntent to build the tap
 * target, and the message extras are passed to setNewBranchSession with that intent. The title is
 * the app's label from the package manager. resolve always returns true.
 */
package com.garmerex.arc.lib.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.RapidPassActivity;
import com.garmerex.arc.lib.helper.NotificationChannelHelper;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.MessageResolver;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;
import java.util.Random;

/**
 * Receives rapid pass message notifications and attempts to resolve the notification
 * Reads the extras: userId, appointmentTimestamp, appointmentZip, message
 */
public class RapidPassResolver extends MessageResolver {

	/**
	 * This resolver creates and posts to its own "pass" channel, apart from the "default" channel
	 * used by the other resolvers.
	 */
	String channelId = "pass";

	private final UserManager userManager;

	public RapidPassResolver(UserManager userManager) {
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

		// The user id is only compared when the "userId" key exists, and the comparison runs only
		// after the authentication check passes.
		if (userManager.isAuthenticated() && (!extras.containsKey("userId") || userId.equals(userManager.getUser().getId()))) {
			String timestamp = extras.get("appointmentTimestamp");
			if (timestamp == null) {
				FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Received rapidpass message without timestamp"));
				// Returning true marks the message as handled even though no notification is
				// shown.
				return true;
			}
			// The zip may be null; it is passed to getIntent as is.
			String appointmentZip = extras.get("appointmentZip");

			NotificationChannelHelper.createChannel(channelId, context);
			String message = extras.get("message");

			NotificationCompat.BigTextStyle bTS = new NotificationCompat.BigTextStyle();
			bTS.bigText(message);

			Intent intent = RapidPassActivity.getIntent(context, timestamp, appointmentZip);
			// This is called before the intent is wrapped, so its effect on the intent is part of
			// what the notification launches.
			setNewBranchSession(intent, extras);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
					.setContentIntent(PendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

			PackageManager applicationManager = context.getPackageManager();
			ApplicationInfo applicationInfo;
			try {
				applicationInfo = applicationManager.getApplicationInfo(context.getPackageName(), 0);
			} catch (final PackageManager.NameNotFoundException ignored) {
				applicationInfo = null;
			}
			// If the app's own package info cannot be found, the literal "(unknown)" becomes the
			// title.
			notificationBuilder.setContentTitle(applicationInfo != null ? String.valueOf(applicationManager.getApplicationLabel(applicationInfo)) : "(unknown)");

			notificationBuilder.setTicker(message)
					.setContentText(message)
					.setStyle(bTS)
					.setSmallIcon(R.drawable.ic_white_blood_drop)
					.setDefaults(NotificationCompat.DEFAULT_ALL)
					.setAutoCancel(true);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(random.nextInt(), notificationBuilder.build());
		}

		return true;
	}
}
