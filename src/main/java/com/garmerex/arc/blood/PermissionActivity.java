/*
 * Walks the user through a fixed sequence of two permission screens: first geofencing, then
 * notifications. Each is shown in one fragment holder, and the step label reads steps + 1. The
 * steps index is the shared state. It is restored from saved state in onCreate, written back in
 * onSaveInstanceState, and advanced by nextFragment, which the skip button calls. After the last
 * screen, nextFragment records the geofence setting, saves the user, sends it to the server and
 * finishes. onResume and onPause start and pause the Adobe Mobile SDK lifecycle session.
 */
package com.garmerex.arc.blood;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.PermissionFragmentViewBinding;
import com.garmerex.arc.blood.fragment.GeoFencingFragment;
import com.garmerex.arc.blood.fragment.NotificationFragment;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.settings.NotificationSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Permission Screen. Steps the user through the geofencing
 * and notification permission fragments.
 */
@AndroidEntryPoint
public class PermissionActivity extends Hilt_PermissionActivity<PermissionFragmentViewBinding> {

	/**
	 * PermissionActivity_MembersInjector assigns this field directly from the same package, so it
	 * cannot be private; nextFragment and sendGeofencePreferenceOnServer both depend on it.
	 */
	@Inject
	protected UserManager userManager;
	@Inject
	protected APIManager apiManager;

	//Current Step
	private int steps = 0;
	//Fragments
	private final Fragment[] fragments = new Fragment[] {
			new GeoFencingFragment(),
			new NotificationFragment()
	};


	@Override
	protected PermissionFragmentViewBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
		return PermissionFragmentViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		//Check bundle
		if (savedInstance != null) {
			// Restores the step index that onSaveInstanceState wrote under the same key, so a
			// recreated activity shows the same fragment; with no saved state it stays 0, the
			// geofencing fragment.
			steps = savedInstance.getInt("bundle_reminder");
		}

		// Shows fragments[steps]; the step label below adds one, so index 0 is shown to the user
		// as step 1.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_holder, fragments[steps])
				.commit();

		//Set up Step number text
		binding.step.setText(
				LocalisationHelper
						.localise("NOTIFICATION_STEP_REVIEW_PERMISSION")
						.replace("{KEY}", String.valueOf(steps + 1))
		);

		// Skip does not finish the screen outright; it advances one step exactly as the fragments'
		// own flow does.
		binding.skip.setOnClickListener(view -> nextFragment());
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstance) {
		// The key must match the getInt call in onCreate, or the step index is lost on recreation.
		savedInstance.putInt("bundle_reminder", steps);

		super.onSaveInstanceState(savedInstance);
	}

	/**
	 * Advances one step. With two fragments, moving from index 0 to 1 swaps in the notification
	 * fragment and relabels it step 2, while moving from 1 to 2 reaches the end and finishes.
	 */
	public void nextFragment() {
		//Increase step
		steps++;

		//If past the last step send data and finish
		if (steps >= fragments.length) {
			// Runs before finish so the stored geofence flag reflects the permission state after
			// the user has passed every step.
			sendGeofencePreferenceOnServer();

			//Finish
			finish();
			return;
		}

		//Replace fragment
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_holder, fragments[steps])
				.commit();

		//Register push token with location if location permission is granted
		if (ContextCompat.checkSelfPermission(
				PermissionActivity.this,
				Manifest.permission.ACCESS_COARSE_LOCATION
		) == PackageManager.PERMISSION_GRANTED) {

			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(PermissionActivity.this);
			// May be null if no token was stored under push_id; it is passed on unchanged.
			String pushID = sp.getString("push_id", null);

			userManager.registerStormPushTokenWithLocation(pushID);
		}

		binding.step.setText(
				LocalisationHelper
						.localise("NOTIFICATION_STEP_REVIEW_PERMISSION")
						.replace("{KEY}", String.valueOf(steps + 1))
		);
	}

	/**
	 * Sets the push geofence flag from the fine-location grant, while nextFragment checks only
	 * coarse location before registering the token.
	 */
	private void sendGeofencePreferenceOnServer() {
		//Update user object
		final NotificationSettings settings =
				userManager
						.getUser()
						.getSettings()
						.getNotifications();

		// Records whether location permission is granted, so the server update carries the
		// current geofence flag.
		settings.getPush().setGeofences(ContextCompat.checkSelfPermission(
				PermissionActivity.this,
				Manifest.permission.ACCESS_FINE_LOCATION
		) == PackageManager.PERMISSION_GRANTED);
		// The local save happens first, then the same user object is sent; no response handler is
		// supplied, so nothing here reacts to the server's reply.
		userManager.save();

		//Update user on server
		apiManager.updateUser(userManager.getUser(), null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hands the application to the Adobe Mobile SDK and starts a lifecycle session on every
		// resume; onPause pauses it.
		MobileCore.setApplication(getApplication());
		MobileCore.lifecycleStart(null);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobileCore.lifecyclePause();
	}
}
