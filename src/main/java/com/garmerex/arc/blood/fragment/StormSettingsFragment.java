package com.garmerex.arc.blood.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import com.garmerex.arc.blood.DiagnosticsActivity;
import com.garmerex.arc.blood.NotificationTesterActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.manager.UserManager;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The developer settings of res/xml/developer_preferences, kept in the default preferences: the
 * language file, developer mode, the signed-in user's id (the "userId" that targets a push) and
 * the ways into the diagnostics and the notification tester.
 */
@AndroidEntryPoint
public class StormSettingsFragment extends Hilt_StormSettingsFragment
{
	@Inject
	UserManager userManager;

	/**
	 * userManager is filled by field injection when the base class attaches, so it is null until
	 * onAttach. onCreatePreferences runs after that.
	 */
	@Inject
	public StormSettingsFragment()
	{
		super();
	}

	@Override
	public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey)
	{
		// findPreference returns null for a key the XML lacks, which is why each lookup below is
		// checked.
		setPreferencesFromResource(R.xml.developer_preferences, rootKey);

		Preference userId = findPreference("user_id");
		if (userId != null)
		{
			// getUser() is reached only when authenticated.
			userId.setSummary(userManager.isAuthenticated() ? userManager.getUser().getId() : "Not signed in");
		}

		// A preference with an intent opens that screen when tapped
		Preference diagnostics = findPreference("diagnostics");
		if (diagnostics != null)
		{
			diagnostics.setIntent(new Intent(requireContext(), DiagnosticsActivity.class));
		}

		Preference notificationTester = findPreference("notification_tester");
		if (notificationTester != null)
		{
			notificationTester.setIntent(new Intent(requireContext(), NotificationTesterActivity.class));
		}
	}
}
