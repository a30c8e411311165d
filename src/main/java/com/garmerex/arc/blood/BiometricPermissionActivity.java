package com.garmerex.arc.blood;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.preference.PreferenceManager;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.ExistingBiometricPermissionsViewBinding;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Offers biometric log in to a user who is already logged in. The password is not kept, so
 * turning it on logs the user out and the login screen then offers to store the credentials;
 * "not now" records the answer so MainActivity does not ask again.
 */
@AndroidEntryPoint
public class BiometricPermissionActivity extends Hilt_BiometricPermissionActivity<ExistingBiometricPermissionsViewBinding>
{
	/**
	 * Used only to log out when biometrics are turned on.
	 */
	@Inject
	protected UserManager userManager;

	@Override
	protected ExistingBiometricPermissionsViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return ExistingBiometricPermissionsViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		binding.title.setText(LocalisationHelper.localise("_SECURITY_SETTINGS_ENABLE_BIOMETRICS_TITLE"));
		binding.biometricsTitle.setText(LocalisationHelper.localise("_BIOMETRICS_GENERIC_TITLE"));
		binding.biometricBenefitOne.setText(LocalisationHelper.localise("_BIOMETRICS_GENERIC_USAGE_DESCRIPTION"));
		binding.biometricBenefitTwo.setText(LocalisationHelper.localise("_SECURITY_SETTINGS_ENABLE_BIOMETRICS_MESSAGE"));
		binding.logoutExplainerText.setText(LocalisationHelper.localise("_BIOMETRICS_EXISTING_USER_LOGOUT_EXPLAINER"));
		binding.enableBiometricsButton.setText(LocalisationHelper.localise("_SECURITY_SETTINGS_ENABLE_BIOMETRICS_CONFIRM_BUTTON"));
		binding.notNow.setText(LocalisationHelper.localise("_SECURITY_SETTINGS_ENABLE_BIOMETRICS_DISMISS_BUTTON"));

		binding.enableBiometricsButton.setOnClickListener(v -> onEnableClick());
		binding.notNow.setOnClickListener(v -> onNotNowClick());

		// Pads the root so its content clears the navigation bar.
		EdgeToEdgeUtils.addNavigationBarPadding(binding.getRoot());
	}

	private void onEnableClick()
	{
		// Recorded as a logout, since turning biometrics on here ends the session.
		StatsManager.getInstance().registerEvent("Profile", "Settings > Logout", "Settings > Logout");
		// As in the security settings: the user logs in again, and the two flags written after the
		// clear make the login screen offer biometrics and keep this screen from coming back.
		userManager.logout();
		// Each edit is applied separately and reaches the in-memory preferences in order, so this
		// clear cannot wipe the flags written next.
		PreferenceManager.getDefaultSharedPreferences(this).edit().clear().apply();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("ask_to_enable_biometrics", true).apply();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prompted_for_biometrics", true).apply();

		final Intent intent = new Intent(this, LoginActivity.class);
		// The logged-out home screen underneath is dropped, so Back cannot return to it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	private void onNotNowClick()
	{
		// Only the prompted flag is written. Nothing else changes and the user stays logged in.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prompted_for_biometrics", true).apply();
		finish();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// This pairs with lifecyclePause in onPause. The application is set again before each
		// start.
		MobileCore.setApplication(getApplication());
		MobileCore.lifecycleStart(null);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobileCore.lifecyclePause();
	}
}
