/*
 * Sets up seven labelled buttons, one for each resolver type, and gives each button its own sample
 * payload. Each payload is a map with a "message" entry; the eligibility payload also has a
 * donation type, and the rapid pass payload has an appointment time one day ahead. A click calls
 * that resolver on the payload with a new Random, and falls back to DefaultResolver when the
 * resolver returns false.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;

import com.garmerex.arc.blood.databinding.NotificationTesterViewBinding;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.receiver.DefaultResolver;
import com.garmerex.arc.lib.receiver.EligibilityResolver;
import com.garmerex.arc.lib.receiver.JourneyResolver;
import com.garmerex.arc.lib.receiver.RapidPassResolver;
import com.garmerex.arc.lib.receiver.ReminderResolver;
import com.garmerex.arc.lib.receiver.ScheduleResolver;
import com.garmerex.arc.lib.receiver.SelfieResolver;
import com.garmerex.arc.lib.service.MessageResolver;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Developer screen that shows one notification of each push type, by handing a sample payload to
 * that type's resolver as MessagingService does with a received push. The resolvers only notify a
 * signed-in user.
 */
@AndroidEntryPoint
public class NotificationTesterActivity extends Hilt_NotificationTesterActivity<NotificationTesterViewBinding>
{
	/**
	 * Every resolver receives this same UserManager, including the fallback DefaultResolver
	 * created on each click.
	 */
	@Inject
	protected UserManager userManager;

	@Override
	protected NotificationTesterViewBinding inflateBinding(LayoutInflater layoutInflater)
	{
		return NotificationTesterViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// A fixed title, not a localised one, which suits a developer-only screen.
		setTitle("Notification tester");

		bind(binding.defaultNotification, "Default", new DefaultResolver(userManager), payload("Test notification"));
		Map<String, String> eligible = payload("Test eligibility notification");
		// Adds the donation type that the eligibility sample carries on top of its message.
		eligible.put("donation", "blood");
		bind(binding.eligible, "Eligible", new EligibilityResolver(userManager), eligible);
		bind(binding.journey, "Journey", new JourneyResolver(userManager), payload("Test journey notification"));
		Map<String, String> pass = payload("Test rapid pass notification");
		// Now plus one day, written in ISO date-time form with its offset, for example
		// 2000-01-02T10:00:00+01:00 when run at 10:00 on the 1st at that offset.
		pass.put("appointmentTimestamp", OffsetDateTime.now().plusDays(1).format(DateTimeFormatter.ISO_DATE_TIME));
		bind(binding.pass, "Rapid pass", new RapidPassResolver(userManager), pass);
		bind(binding.reminder, "Reminder", new ReminderResolver(userManager), payload("Test reminder notification"));
		bind(binding.schedule, "Schedule", new ScheduleResolver(userManager), payload("Test schedule notification"));
		bind(binding.selfie, "Selfie", new SelfieResolver(userManager), payload("Test selfie notification"));
	}

	/**
	 * Returns a new mutable HashMap, so callers can add extra keys without affecting other
	 * payloads.
	 */
	private static Map<String, String> payload(String message)
	{
		Map<String, String> data = new HashMap<>();
		data.put("message", message);
		return data;
	}

	/**
	 * The payload map is captured by the click listener and shared across clicks, so every click
	 * resolves the same entries.
	 */
	private void bind(Button button, String label, MessageResolver resolver, Map<String, String> data)
	{
		button.setText(label);
		// As for a received push, a payload its resolver can't handle goes to the default resolver
		button.setOnClickListener(v -> {
			// A new Random is created for each click and the same instance is passed to the
			// fallback resolver.
			Random random = new Random();
			// resolve returns false when this resolver did not handle the payload; only then does
			// DefaultResolver try it.
			if (!resolver.resolve(this, data, random))
			{
				new DefaultResolver(userManager).resolve(this, data, random);
			}
		});
	}
}
