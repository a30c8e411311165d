package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.garmerex.arc.blood.databinding.PushNotificationsViewBinding;
import com.garmerex.arc.lib.util.PushNotificationManager;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Developer screen showing the data of the last push notification this device received, as
 * {@link PushNotificationManager} stored it.
 */
@AndroidEntryPoint
public class PushNotificationsActivity extends Hilt_PushNotificationsActivity<PushNotificationsViewBinding>
{
	@Override
	protected PushNotificationsViewBinding inflateBinding(LayoutInflater layoutInflater)
	{
		return PushNotificationsViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setTitle("Push Notifications");

		// Pushes are only stored once the flag is on, so opening this screen switches it on: every
		// push from now on is kept for this screen.
		PushNotificationManager.setWriteLastPushNotification(this, true);

		// Read after the flag is switched on, so a null here means no push has been stored since
		// this screen was first opened.
		String lastPushNotification = PushNotificationManager.tryReadLastPushNotification(this);
		binding.pushNotificationsTitle.setText("Last push notification received");
		binding.pushNotificationsBody.setText(lastPushNotification != null ? lastPushNotification
			: "None received yet. Pushes are kept from the first time this screen was opened.");
	}
}
