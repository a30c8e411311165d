package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.StormSettingsFragment;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts {@link StormSettingsFragment}, the developer settings. The content's language switch page
 * opens it too (see IntentFactory); the extras it is started with become the fragment's arguments.
 */
@AndroidEntryPoint
public class StormSettingsActivity extends Hilt_StormSettingsActivity<FragmentHolderViewBinding>
{
	@Override
	protected FragmentHolderViewBinding inflateBinding(LayoutInflater layoutInflater)
	{
		return FragmentHolderViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setSupportActionBar(binding.toolbar);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setTitle("Developer settings");

		// A recreated activity gets its fragment back from the saved state
		if (savedInstanceState == null)
		{
			// All launch extras go to the fragment unchanged, so the caller's keys are what it
			// reads; a launch with no extras gives it null arguments.
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_holder, StormSettingsFragment.class, getIntent().getExtras())
				.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Up finishes rather than navigating to a parent, so whichever screen opened this one
		// shows again.
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
