/*
 * Shows the settings list. It sets up the toolbar with an up arrow and a localised title, adds
 * SettingsFragment on first creation, reports the settings page to analytics and pads the holder
 * above the navigation bar. Adobe Mobile Core lifecycle calls bracket the time this screen spends
 * resumed.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.SettingsFragment;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts SettingsFragment, the list of the account's settings screens.
 */
@AndroidEntryPoint
public class SettingsActivity extends Hilt_SettingsActivity<FragmentHolderViewBinding>
{
	@Inject
	protected AnalyticsManager analyticsManager;

	@Override
	protected FragmentHolderViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return FragmentHolderViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The toolbar is looked up by id here, not through the binding. The null check covers a
		// theme that gives no action bar.
		setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setTitle(LocalisationHelper.localise("_SETTINGS_TITLE"));

		// Replacing again after recreation would build a second SettingsFragment over the restored
		// one, so this runs only when there is no saved state.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_holder, SettingsFragment.class, null)
				.commit();
		}

		// This runs on every onCreate, so a rotation or other recreation reports the settings page
		// again.
		analyticsManager.sendTrackState("rcbapp:settings", "rcbapp:settings", "rcbapp:settings");

		EdgeToEdgeUtils.addNavigationBarPadding(binding.fragmentHolder);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The application is handed to Mobile Core before lifecycleStart on each resume.
		// lifecyclePause in onPause closes each start.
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
