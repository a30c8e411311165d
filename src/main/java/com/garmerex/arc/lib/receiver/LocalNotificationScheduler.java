/*
 * Schedules and cancels AlarmManager broadcasts and, in AlarmHandler, turns a received broadcast
 * into a notification. Each alarm's request code comes from the "$notification.id" extra, and the
 * handler uses that same extra as the notification id and as the request code of the tap intent.
 * The "$notification.message" extra is localised for the text, and "$notification.activity" names
 * the class to open on tap.
 */
package com.garmerex.arc.lib.receiver;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.garmerex.arc.lib.helper.NotificationChannelHelper;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.R;

public class LocalNotificationScheduler {

	/**
	 * AlarmManager cancels alarms whose PendingIntent matches this one by request code and intent
	 * filter (action, data, component); extras are ignored. So this only cancels an alarm
	 * scheduled with this action and with "$notification.id" set to the hash code of the
	 * appointment id.
	 */
	static public void cancelNotification(Context context, Appointment appointment) {
		Intent intent = new Intent("com.garmerex.arc.blood.NotificationAlarmHandler");
		int hashCode = appointment.getId().hashCode();
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context,
				hashCode,
				intent,
				PendingIntent.FLAG_IMMUTABLE);

		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
	}

	static public void scheduleAlarm(Context context, Intent intent, final long timestamp) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// The request code defaults to 1 when "$notification.id" is missing. Without
		// FLAG_UPDATE_CURRENT, a matching existing PendingIntent is returned with its old extras.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context,
				intent.getIntExtra("$notification.id", 1),
				intent,
				PendingIntent.FLAG_IMMUTABLE);

		// RTC takes wall-clock milliseconds since the epoch and does not wake the device;
		// scheduling again with an equal PendingIntent replaces the earlier alarm.
		alarmManager.set(AlarmManager.RTC, timestamp, pendingIntent);
	}

	public static class AlarmHandler extends BroadcastReceiver {

		/**
		 * Static, so every handler instance posts to the same channel that it creates in
		 * onReceive.
		 */
		static String channelId = "default";

		@Override
		public void onReceive(Context context, Intent intent) {
			NotificationChannelHelper.createChannel(channelId, context);
			// If no activity is named, or the class cannot be found, this empty intent is the tap
			// target.
			Intent gotoIntent = new Intent();

			if (intent.getExtras().containsKey("$notification.activity")) {

				try {
					// The extra must be a fully qualified class name for Class.forName; all extras
					// are copied, so the opened screen sees the same "$notification.*" values.
					gotoIntent = new Intent(context, Class.forName(intent.getExtras().getString("$notification.activity")));
					gotoIntent.putExtras(intent.getExtras());
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}

			// The notification id defaults to 0 here, while scheduleAlarm defaults the request
			// code to 1.
			int pushId = intent.getIntExtra("$notification.id", 0);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			NotificationCompat.BigTextStyle bTS = new NotificationCompat.BigTextStyle();
			bTS.bigText(LocalisationHelper.localise(intent.getStringExtra("$notification.message")));

			// FLAG_UPDATE_CURRENT refreshes the extras of a tap PendingIntent that shares this
			// pushId, so a newer alarm with the same id opens with its own extras.
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
					.setContentIntent(PendingIntent.getActivity(context, pushId, gotoIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
					.setContentText(LocalisationHelper.localise(intent.getStringExtra("$notification.message")))
					.setStyle(bTS)
					.setContentTitle(context.getString(R.string.app_name))
					.setSmallIcon(com.garmerex.arc.blood.R.drawable.ic_white_blood_drop)
					.setAutoCancel(true);

			// Posting with pushId replaces any notification already shown under that id.
			notificationManager.notify(pushId, notificationBuilder.build());
		}
	}
}
