/*
 * Shows an appointment reminder for a signed-in user when the message is untargeted or addressed
 * to that user. Tapping it rebuilds a back stack of main screen, appointment list and, if
 * "appointmentId" is present, that appointment's detail screen. The message extras are passed to
 * setNewBranchSession with whichever intent is last in that stack. resolve always returns true.
 */
package com.garmerex.arc.lib.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.ManageAppointmentActivity;
import com.garmerex.arc.blood.ManageAppointmentListActivity;
import com.garmerex.arc.lib.helper.NotificationChannelHelper;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.MessageResolver;
import com.garmerex.arc.lib.util.ListExtensions;
import com.garmerex.storm.ui.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

/**
 * Receives scheduled reminder notifications for an appointment
 * Reads the extras: userId, message, appointmentId
 */
public class ReminderResolver extends MessageResolver {

	private final UserManager userManager;

	String channelId = "default";

	public ReminderResolver(UserManager userManager) {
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

		// A missing "userId" key reaches every signed-in user; a present one must equal the
		// current user's id.
		if (userManager.isAuthenticated() && (!extras.containsKey("userId") || userId.equals(userManager.getUser().getId()))) {
			NotificationChannelHelper.createChannel(channelId, context);
			String message = extras.get("message");
			String appointmentId = extras.get("appointmentId");

			// The list order is the launch order: the first entry ends up at the bottom of the
			// back stack and the last entry is shown.
			ArrayList<Intent> intents = new ArrayList<>();

			Intent mainIntent = new Intent(context, MainActivity.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intents.add(mainIntent);
			intents.add(new Intent(context, ManageAppointmentListActivity.class));
			// With no appointment id the stack ends at the appointment list; with one it has three
			// entries and ends on the detail screen.
			if (appointmentId != null) {
				Intent appointmentIntent = new Intent(context, ManageAppointmentActivity.class);
				appointmentIntent.putExtra("appointmentId", appointmentId);
				intents.add(appointmentIntent);
			}

			// At least two intents were added above, so the last one is the list screen or the
			// detail screen and is never null here.
			Intent lastIntent = ListExtensions.last(intents);
			if (lastIntent != null) setNewBranchSession(lastIntent, extras);

			// A zero-length array passed to toArray is sized to the list; a random request code
			// keeps each reminder's PendingIntent separate.
			PendingIntent pendingIntent = PendingIntent.getActivities(
					context,
					random.nextInt(),
					intents.toArray(new Intent[0]),
					PendingIntent.FLAG_IMMUTABLE
			);

			NotificationCompat.BigTextStyle bTS = new NotificationCompat.BigTextStyle();
			bTS.bigText(message);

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
			// A random notification id lets several reminders be shown side by side.
			notificationManager.notify(random.nextInt(), notificationBuilder.build());
		}

		return true;
	}
}
