package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.garmerex.arc.blood.databinding.FragmentHolderWithoutToolbarViewBinding;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Modal bottom sheet, opened by {@link InternetAwareBaseActivity} when there is no connection,
 * hosting {@link NoInternetFragment}; the fragment closes it, or it closes itself once the
 * connection is back.
 */
@AndroidEntryPoint
public class NoInternetActivity extends Hilt_NoInternetActivity<FragmentHolderWithoutToolbarViewBinding>
{
	@Override
	protected FragmentHolderWithoutToolbarViewBinding inflateBinding(LayoutInflater layoutInflater)
	{
		return FragmentHolderWithoutToolbarViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// This layout has no toolbar, so no action bar, title or up button is set up.
		super.onCreate(savedInstanceState);

		// A recreated activity gets its fragment back from the saved state
		if (savedInstanceState == null)
		{
			// The fragment is given no arguments.
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_holder, NoInternetFragment.class, null)
				.commit();
		}
	}
}
