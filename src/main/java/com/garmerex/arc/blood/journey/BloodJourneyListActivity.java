/*
 * Shows the journey list by placing BloodJourneyListFragment in the holder layout. System back and
 * the toolbar's up arrow both go through backPressed. backPressed asks the fragment whether its
 * hospital map is full screen: if so, the map goes back inline; otherwise the activity finishes.
 * The Adobe MobileCore lifecycle is started on resume and paused on pause.
 */
package com.garmerex.arc.blood.journey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.journey.fragment.BloodJourneyListFragment;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts BloodJourneyListFragment, the user's journeys as a list and a map. While the fragment
 * shows its map full screen, back (and up) puts the map back inline instead of leaving.
 */
@AndroidEntryPoint
public class BloodJourneyListActivity extends Hilt_BloodJourneyListActivity<FragmentHolderViewBinding>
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
		// The fragment changes the title while its map is full screen.
		setTitle(LocalisationHelper.localise("_BLOODJOURNEY_NAV_TITLE"));

		if (savedInstanceState == null)
		{
			// Added only on a fresh start; after recreation the restored fragment is used.
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_holder, BloodJourneyListFragment.class, null)
				.commit();
		}

		// The callback is always enabled, so no back press reaches the default handling;
		// backPressed decides every time, including when to finish.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
		{
			@Override
			public void handleOnBackPressed()
			{
				backPressed();
			}
		});
	}

	private void backPressed()
	{
		final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
		// The view check skips fragments that have no view yet or whose view was destroyed, so the
		// map state is only queried on a live view.
		if (fragment instanceof BloodJourneyListFragment && fragment.getView() != null
			&& ((BloodJourneyListFragment)fragment).isHospitalMapFullScreen())
		{
			((BloodJourneyListFragment)fragment).makeHospitalMapInline();
			return;
		}

		// Finishes directly instead of deferring to other back handling.
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// Up behaves exactly like back, so it also collapses a full-screen map first.
			backPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();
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
