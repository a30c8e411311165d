package com.garmerex.arc.lib.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.garmerex.arc.blood.R;

/**
 * Creates the notification channel a notification is posted on; creating an existing channel
 * again changes nothing.
 */
public class NotificationChannelHelper
{
	public static void createChannel(String channelId, Context context)
	{
		// Channels exist only from Android O; earlier versions post without one.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
		{
			return;
		}

		// Named after the app; for an existing id, Android does not apply this importance again,
		// so the user's setting stays.
		NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(channel);
	}
}
