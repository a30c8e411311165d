/*
 * Shows LeaderboardFragment below a toolbar with an up arrow and a localised title, with the
 * top-hundred flag set in the fragment's arguments. The fragment is added only on first creation,
 * and the holder gets bottom padding for the navigation bar. Up is routed through the back
 * dispatcher, and onResume and onPause report the lifecycle to MobileCore.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.LeaderboardFragment;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The top teams: hosts LeaderboardFragment in its paged global mode, opened from the
 * leaderboard's top teams link. Tapping a team opens its TeamDetailsActivity.
 */
@AndroidEntryPoint
public class LeaderboardTopActivity extends Hilt_LeaderboardTopActivity<FragmentHolderViewBinding>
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
		setTitle(LocalisationHelper.localise("_IMPACT_LEADERBOARD_TOP_NAV_TITLE"));

		// A recreated activity already has its fragment restored by the fragment manager;
		// replacing it again would discard that fragment's state.
		if (savedInstanceState == null)
		{
			final Bundle args = new Bundle();
			// Setting this to true switches the fragment to its top-hundred list.
			args.putBoolean(Constants.EXTRA_SHOW_TOP_HUNDRED, true);

			getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_holder, LeaderboardFragment.class, args)
				.commit();
		}

		// Pads the holder so that its content is not drawn under the navigation bar in
		// edge-to-edge layout.
		EdgeToEdgeUtils.addNavigationBarPadding(binding.fragmentHolder);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// Going through the dispatcher lets any registered back callbacks act first, rather
			// than always finishing.
			getOnBackPressedDispatcher().onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The application is set on each resume before lifecycleStart; lifecyclePause in onPause
		// closes that session.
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
