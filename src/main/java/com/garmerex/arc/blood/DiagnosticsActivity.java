/*
 * Gives DiagnosticsFragment a toolbar with up navigation and a fixed title. The fragment is added
 * to fragment_holder only when there is no saved state. This screen sends no analytics.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.DiagnosticsFragment;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Developer screen listing the diagnostics options of {@link DiagnosticsFragment}.
 */
@AndroidEntryPoint
public class DiagnosticsActivity extends Hilt_DiagnosticsActivity<FragmentHolderViewBinding>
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
		// This is a literal title, not a localisation key, so it reads the same in every language.
		setTitle("Diagnostics");

		// A recreated activity gets its fragment back from the saved state
		if (savedInstanceState == null)
		{
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_holder, DiagnosticsFragment.class, null)
				.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Only the up arrow is handled here, by closing the screen. Everything else keeps the
		// default behaviour through super.
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
