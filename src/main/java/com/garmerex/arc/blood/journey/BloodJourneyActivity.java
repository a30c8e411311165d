/*
 * Shows one blood journey by placing BloodJourneyFragment in the holder layout, with the toolbar's
 * up arrow enabled. The launching intent's extras are passed to the fragment as its arguments. The
 * Adobe MobileCore lifecycle is started in onResume and paused in onPause, so a session is tracked
 * only while this screen is in front.
 */
package com.garmerex.arc.blood.journey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.journey.fragment.BloodJourneyFragment;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts BloodJourneyFragment for one journey. The intent's extras become the fragment's
 * arguments unchanged: "journey" (the journey itself, from the journey list) or "id" (the journey
 * to fetch, from a journey notification). With neither the fragment closes this screen.
 */
@AndroidEntryPoint
public class BloodJourneyActivity extends Hilt_BloodJourneyActivity<FragmentHolderViewBinding>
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

		setSupportActionBar(binding.toolbar);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setTitle(LocalisationHelper.localise("_BLOODJOURNEY_NAV_TITLE"));

		// Only a fresh start adds the fragment. After recreation, the fragment manager restores
		// the existing fragment along with its arguments.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_holder, BloodJourneyFragment.class, getIntent().getExtras())
				.commit();
		}

		// Pads the holder for the navigation bar, for the edge-to-edge layout.
		EdgeToEdgeUtils.addNavigationBarPadding(binding.fragmentHolder);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// Up follows the same path as system back, including any callbacks registered by the
			// fragment.
			getOnBackPressedDispatcher().onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The application is handed to MobileCore on each resume, before the lifecycle start.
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
