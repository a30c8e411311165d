/*
 * Builds the general settings screen from its view binding. onViewCreated fills the localised
 * labels and shows or hides the update controls based on the stored store availability. It then
 * routes each row's tap to a handler. Every handler reports the tap to AnalyticsManager, and all
 * except update also register a StatsManager event, before starting its target screen. Logout also
 * ends the session through UserManager, resets the default preferences while keeping the biometric
 * keys, and restarts the app at LandingActivity. Both managers arrive through the constructor.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.garmerex.arc.blood.BuildConfig;
import com.garmerex.arc.blood.DevicesActivity;
import com.garmerex.arc.blood.EditProfileActivity;
import com.garmerex.arc.blood.LandingActivity;
import com.garmerex.arc.blood.NotificationSettingsActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.SettingsBinding;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.GooglePlayVersionUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

/**
 * The settings list: edit profile, notification settings, security settings and log out, with
 * the app version and, when the store reports one, an update button. This screen is the general
 * settings, so its own row to them is hidden.
 */
public class SettingsFragment extends ViewBindingFragment<SettingsBinding>
{
	/**
	 * Used only by the logout handler, to end the session.
	 */
	private final UserManager userManager;
	/**
	 * Every click handler sends its track action through this manager.
	 */
	private final AnalyticsManager analyticsManager;

	@Inject
	public SettingsFragment(final UserManager userManager, final AnalyticsManager analyticsManager)
	{
		this.userManager = userManager;
		this.analyticsManager = analyticsManager;
	}

	@Override
	protected SettingsBinding inflateBinding(final LayoutInflater layoutInflater, final ViewGroup container, final boolean attachToParent)
	{
		return SettingsBinding.inflate(layoutInflater, container, attachToParent);
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// With no binding the screen stays inert: no labels or listeners are set, and the user
		// sees only the error toast.
		if (binding == null)
		{
			Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().log("Binding is null for SettingsFragment");
			return;
		}

		binding.editProfile.setTitleText(LocalisationHelper.localise("_EDIT_PROFILE_TITLE"));
		binding.editNotifications.setTitleText(LocalisationHelper.localise("_DIALOG_SETTINGS_NOTIFICATION_SETTINGS"));
		binding.securitySettings.setTitleText(LocalisationHelper.localise("_SECURITY_SETTINGS_TITLE"));
		binding.editGeneralSettings.setVisibility(View.GONE);
		binding.logout.setText(LocalisationHelper.localise("_SETTINGS_LOGOUT"));

		binding.appVersionTitle.setText(LocalisationHelper.localise("_SETTINGS_APP_VERSION_TITLE"));
		// Shows the installed build's version name as is, with no localisation.
		binding.appVersion.setText(BuildConfig.VERSION_NAME);

		// The availability is the one the last store check stored; until a check succeeds no
		// update is offered.
		final boolean updateAvailable = GooglePlayVersionUtils.getUpdateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
		// The description and the button are shown or hidden together from one availability check.
		binding.appVersionDescription.setVisibility(updateAvailable ? View.VISIBLE : View.GONE);
		binding.updateBtn.setVisibility(updateAvailable ? View.VISIBLE : View.GONE);
		// The texts are set even when hidden, so the views are ready if they are shown.
		binding.appVersionDescription.setText(LocalisationHelper.localise("_NEW_RELEASE_BANNER_DESCRIPTION"));
		binding.updateBtn.setText(LocalisationHelper.localise("_NEW_RELEASE_BANNER_CTA"));

		binding.editProfile.setOnClickListener(v -> onEditProfileClick());
		binding.editNotifications.setOnClickListener(v -> onNotificationsClick());
		binding.securitySettings.setOnClickListener(v -> onSecurityClick());
		// A method reference is used because the handler needs the clicked view's context to edit
		// the preferences.
		binding.logout.setOnClickListener(this::onLogoutClick);
		// The clicked view's context is passed on to launch the store.
		binding.updateBtn.setOnClickListener(v -> onUpdateClick(v.getContext()));
	}

	private void onEditProfileClick()
	{
		StatsManager.getInstance().registerEvent("Profile", "Settings > Edit Profile", "Settings > Edit Profile");
		analyticsManager.sendTrackAction("click:edit-profile", "rcbapp:settings", "rcbapp:settings", "click:edit-profile");
		startActivity(EditProfileActivity.getIntent(getActivity()));
	}

	private void onNotificationsClick()
	{
		StatsManager.getInstance().registerEvent("Profile", "Settings > Notifications", "Settings > Notifications");
		analyticsManager.sendTrackAction("click:notification-settings", "rcbapp:settings", "rcbapp:settings", "click:notification-settings");
		startActivity(new Intent(getActivity(), NotificationSettingsActivity.class));
	}

	private void onSecurityClick()
	{
		StatsManager.getInstance().registerEvent("Profile", "Settings > Manage Devices", "Settings > Manage Devices");
		analyticsManager.sendTrackAction("click:security-settings", "rcbapp:settings", "rcbapp:settings", "click:security-settings");
		// The security row opens the devices screen; its stats label reads "Manage Devices".
		startActivity(new Intent(getActivity(), DevicesActivity.class));
	}

	private void onUpdateClick(final Context context)
	{
		analyticsManager.sendTrackAction("click:update-app", "rcbapp:settings", "rcbapp:settings", "click:update-app");
		GooglePlayVersionUtils.startGoogleIntent(context);
	}

	/**
	 * Logs out as the settings sheet does: every default preference is wiped except the stored
	 * biometric credentials and the two biometric flags, then the app starts again at landing.
	 */
	private void onLogoutClick(final View v)
	{
		// The clicked view's context is used for the preferences and the restart intent.
		final Context context = v.getContext();
		StatsManager.getInstance().registerEvent("Profile", "Settings > Logout", "Settings > Logout");
		analyticsManager.sendTrackAction("click:logout", "rcbapp:settings", "rcbapp:settings", "click:logout");

		// The session ends before any preference is touched.
		userManager.logout();

		// Read before the clear below, which would otherwise lose them.
		final String credentials = PreferenceManager.getDefaultSharedPreferences(context).getString("user_credentials", null);
		// The defaults decide what gets written back. If neither biometric key was ever stored,
		// the keys are rewritten as true and false, so after logout both exist explicitly.
		final boolean askBiometrics = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ask_to_enable_biometrics", true);
		final boolean promptedBiometrics = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prompted_for_biometrics", false);

		// The clear must come first, so the three writes below are not wiped. Each write is
		// applied on its own, after the clear.
		PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ask_to_enable_biometrics", askBiometrics).apply();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prompted_for_biometrics", promptedBiometrics).apply();
		// Credentials are only restored if they existed; a user with none ends up with the key
		// absent.
		if (credentials != null)
		{
			PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_credentials", credentials).apply();
		}

		final Intent intent = new Intent(context, LandingActivity.class);
		// The logged-in screens underneath are dropped, so Back cannot return to them.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// With NEW_TASK and CLEAR_TASK, LandingActivity starts as the root of a fresh task.
		startActivity(intent);
	}
}
