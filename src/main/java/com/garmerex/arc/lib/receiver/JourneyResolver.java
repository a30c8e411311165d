/*
 * Builds a notification for a donation journey message when the current signed-in user is the
 * target or no user is targeted. Tapping it opens the main screen with the journey screen on top,
 * which receives the "journeyId" extra under "id". The message extras are also passed to
 * setNewBranchSession together with the journey intent before that intent is wrapped in the
 * PendingIntent. resolve always returns true.
 */
package com.garmerex.arc.lib.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.journey.BloodJourneyActivity;
import com.garmerex.arc.lib.helper.NotificationChannelHelper;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.MessageResolver;
import com.garmerex.storm.ui.R;

import java.util.Map;
import java.util.Random;

/**
 * Receives notifications for donation journey payload
 * Reads the extras: userId, message, journeyId
 */
public class JourneyResolver extends MessageResolver {

	/**
	 * Used both to create the channel and to build the notification, so the two must stay the same
	 * string.
	 */
	String channelId = "default";

	private final UserManager userManager;

	public JourneyResolver(UserManager userManager) {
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

		// A missing "userId" key sends the notification to any signed-in user; a present key must
		// equal the current user's id.
		if (userManager.isAuthenticated() && (!extras.containsKey("userId") || userId.equals(userManager.getUser().getId()))) {
			NotificationChannelHelper.createChannel(channelId, context);
			String message = extras.get("message");
			String journeyId = extras.get("journeyId");

			NotificationCompat.BigTextStyle bTS = new NotificationCompat.BigTextStyle();
			bTS.bigText(message);

			Intent mainIntent = new Intent(context, MainActivity.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Intent journeyIntent = new Intent(context, BloodJourneyActivity.class);
			// The journey id may be null when the extra is absent; it is passed on unchanged.
			journeyIntent.putExtra("id", journeyId);

			// This call comes before getActivities, so whatever it puts on the intent is part of
			// the launch that the PendingIntent performs.
			setNewBranchSession(journeyIntent, extras);

			// The array order builds the back stack, with the main screen below the journey
			// screen; the random request code keeps separate notifications from sharing one
			// PendingIntent.
			PendingIntent pendingIntent = PendingIntent.getActivities(context,
					random.nextInt(),
					new Intent[]{mainIntent, journeyIntent},
					PendingIntent.FLAG_IMMUTABLE);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
					.setContentIntent(pendingIntent)
					.setTicker(message)
					.setContentText(message)
					.setStyle(bTS)
					.setContentTitle(context.getString(R.string.app_name))
					.setSmallIcon(com.garmerex.arc.blood.R.drawable.ic_white_blood_drop)
					.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
					.setAutoCancel(true);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// A random notification id lets several journey notifications be shown side by side.
			notificationManager.notify(random.nextInt(), notificationBuilder.build());
		}
		return true;
	}
}
