package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.BiometricsPermissionsFragment;
import com.garmerex.arc.blood.fragment.LoginFragment;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts LoginFragment, and after a successful log in swaps it for BiometricsPermissionsFragment
 * when the fragment asks to offer biometric log in.
 */
@AndroidEntryPoint
public class LoginActivity extends Hilt_LoginActivity<FragmentHolderViewBinding>
{
	@Override
	protected FragmentHolderViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return FragmentHolderViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The toolbar is found by id here, not through the binding.
		setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setTitle(LocalisationHelper.localise("_LOGIN_TITLE"));

		// A recreated activity keeps whichever fragment the manager restored.
		if (savedInstanceState == null)
		{
			// The launching extras (for example "email") become the fragment's arguments.
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_holder, LoginFragment.class, getIntent().getExtras())
				.commit();
		}

		EdgeToEdgeUtils.addNavigationBarPadding(binding.fragmentHolder);
	}

	/**
	 * Offers to store the credentials just used under a biometric key.
	 *
	 * @param scheduleFlow true when a caller waits for this screen's result; the biometrics page
	 * then returns RESULT_OK instead of opening the home screen
	 */
	public void showBiometrics(final String username, final String password, final boolean scheduleFlow, final boolean appointmentRetrieveSuccess)
	{
		// These keys must match the ones BiometricsPermissionsFragment reads.
		final Bundle args = new Bundle();
		args.putString("extra_username", username);
		args.putString("extra_password", password);
		args.putBoolean("schedule_biometrics_flow", scheduleFlow);
		args.putBoolean("from_completely_successful_login_flow", appointmentRetrieveSuccess);

		// The title changes here, before the swap, as the fragment does not set it.
		setTitle(LocalisationHelper.localise("_BIOMETRICS_SETUP_TOOLBAR_TITLE"));

		// No back stack entry is added, so back leaves the screen rather than returning to the
		// login fragment.
		getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.fragment_holder, BiometricsPermissionsFragment.class, args)
			.commit();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// Up finishes directly instead of going through the back dispatcher.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Each resume starts an analytics lifecycle session; onPause pauses it.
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
