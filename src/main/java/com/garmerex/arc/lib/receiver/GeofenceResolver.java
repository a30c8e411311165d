/*
 * Turns a pushed message into a system notification, but only for a signed-in user when the
 * message is untargeted or its "userId" matches the current user. The "procedureType" and
 * "sponsorCode" extras go into an appointment builder that is handed to the drive results screen.
 * Tapping the notification opens the main screen with the drive results screen on top of it.
 * resolve returns true whether or not a notification was shown.
 */
package com.garmerex.arc.lib.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.helper.NotificationChannelHelper;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.MessageResolver;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.storm.ui.R;

import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Receives geo fencing messages and attempts to resolve the notification
 * Reads the extras: userId, message, procedureType, sponsorCode
 */
public class GeofenceResolver extends MessageResolver {

	/**
	 * The same id is passed to createChannel and to the notification builder, so the notification
	 * is posted to the channel that was just created.
	 */
	String channelId = "default";

	private final UserManager userManager;

	public GeofenceResolver(UserManager userManager) {
		this.userManager = userManager;
	}

	@Override
	public boolean resolve(Context context, Map<String, String> extras, Random random) {
		String userId = extras.get("userId");

		// if no userId then the message is not targeted to a specific user
		// so show the notification to all users
		// if there is a userId, we show the notification only to the correct user
		if (userId == null) {
			// Replacing null with an empty string lets the equals check below run without a null
			// receiver when the key is present but maps to null.
			userId = "";
		}

		// The user id is read from getUser() only when the user is authenticated and "userId" is
		// present, because && and || stop evaluating early; a missing key means the message is for
		// everyone.
		if (userManager.isAuthenticated() && (!extras.containsKey("userId") || userId.equals(userManager.getUser().getId()))) {
			NotificationChannelHelper.createChannel(channelId, context);
			String message = extras.get("message");
			String donationType = extras.get("procedureType");
			// The name is upper-cased with Locale.ROOT, so "platelets" becomes PLATELETS on any
			// device locale; a name that is not a DonationType constant makes valueOf throw
			// IllegalArgumentException out of resolve, and a missing extra gives UNKNOWN.
			DonationType type = (donationType != null) ? DonationType.valueOf(donationType.toUpperCase(Locale.ROOT)) : DonationType.UNKNOWN;
			String sponsor = (extras.get("sponsorCode") != null) ? extras.get("sponsorCode") : "";

			NotificationCompat.BigTextStyle bTS = new NotificationCompat.BigTextStyle();
			bTS.bigText(message);

			Intent mainIntent = new Intent(context, MainActivity.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Appointment.AppointmentBuilder builder = new Appointment.AppointmentBuilder();
			builder.setSponsor(sponsor);
			builder.setDonationType(type);
			Intent intent = new Intent(context, AppointmentDriveResultsActivity.class);
			// The builder is passed as an intent extra, so the drive results screen receives the
			// sponsor and donation type through it.
			intent.putExtra("appointment_builder", builder);

			// getActivities starts the intents in array order, so the drive results screen sits
			// above the main screen and Back returns to the main screen; a random request code
			// keeps this PendingIntent from matching and reusing an earlier one.
			PendingIntent pendingIntent = PendingIntent.getActivities(
					context,
					random.nextInt(),
					new Intent[]{mainIntent, intent},
					PendingIntent.FLAG_IMMUTABLE
			);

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
			// A fresh random id means each message posts a separate notification instead of
			// replacing the previous one.
			notificationManager.notify(random.nextInt(), notificationBuilder.build());
		}

		return true;
	}
}
