package com.garmerex.arc.blood;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.TeamsFragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.TeamsFragment;
import com.garmerex.arc.lib.event.JoinTeamEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A team's page: hosts TeamsFragment, whose arguments are the intent's extras unchanged, either
 * "team" (the team, from the leaderboard) or "team_id" (from a team link). The fragment sets the
 * title to the team's name and fades the toolbar in as the page scrolls. Joining the team from
 * here awards the team badge, as the main screen does.
 */
@AndroidEntryPoint
public class TeamDetailsActivity extends Hilt_TeamDetailsActivity<TeamsFragmentHolderViewBinding>
{
	@Inject
	protected AchievementManager achievementManager;

	@Override
	protected TeamsFragmentHolderViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return TeamsFragmentHolderViewBinding.inflate(layoutInflater);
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
		// Left empty until the fragment knows the team's name.
		setTitle("");

		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_holder, TeamsFragment.class, getIntent().getExtras())
				.commit();
		}

		// Paired with the unregister in onDestroy.
		BusHelper.getInstance().register(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Until unregistered, the bus keeps a reference to this activity and would still call
		// onJoinTeam after it is destroyed.
		BusHelper.getInstance().unregister(this);
	}

	/**
	 * Called for each JoinTeamEvent while registered; the award is posted to the main thread
	 * whatever thread the event came from.
	 */
	@Subscribe
	public void onJoinTeam(final JoinTeamEvent event)
	{
		// The badge is awarded once; a main screen below this one does the same without a second
		// award.
		new Handler(Looper.getMainLooper()).post(() -> achievementManager.onJoinTeam(TeamDetailsActivity.this));
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// Up goes through the back dispatcher, so it behaves exactly as the back button does,
			// including any callback the fragment added.
			getOnBackPressedDispatcher().onBackPressed();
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
