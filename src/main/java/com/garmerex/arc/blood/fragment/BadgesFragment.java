/*
 * Shows the user's badges in a recycler view and redraws the list on start, when a badge-achieved
 * event arrives on the bus, and when a cloud sync finishes. The first time the fragment becomes
 * visible, it starts pulling badges from the cloud with itself as the callback. onFinish then
 * hides the loader and maps each error type to a logout, an outage screen, a toast or the
 * no-internet modal. Bus registration happens in onActivityCreated and is undone in onDestroy.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.databinding.BadgesViewBinding;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.event.BadgeAchievedEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.manager.AchievementSynchroniser;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.fragment.StormFragment;
import com.garmerex.storm.ui.lib.helper.RecycledViewPoolHelper;
import com.garmerex.storm.util.lib.debug.Debug;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class BadgesFragment extends StormFragment implements AchievementSynchroniser.BadgeSyncCallback
{

    private final UserManager userManager;
    private final AchievementSynchroniser achievementSynchroniser;
    private final AnalyticsManager analyticsManager;

    private BadgesViewBinding binding;

    @Inject
    public BadgesFragment(
            UserManager userManager,
            AchievementSynchroniser achievementSynchroniser,
            AnalyticsManager analyticsManager
    )
    {
        this.userManager = userManager;
        this.achievementSynchroniser = achievementSynchroniser;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        binding = BadgesViewBinding.inflate(inflater, container, false);
        // The recyclerView field must be set here because onActivityCreated uses it; the shared
        // view pool lets badge rows reuse views from other lists on the same pool.
        recyclerView = binding.recyclerview;
        recyclerView.setRecycledViewPool(RecycledViewPoolHelper.getInstance().getRecycledViewPool());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        BusHelper.getInstance().register(this);
        recyclerView.setNestedScrollingEnabled(false);


        // The title comes from the page model after text processing; an empty result leaves the
        // toolbar title unset.
        String titleText = (String) UiSettings.getInstance().getTextProcessor().process(getPage().getTitle());
        if (!TextUtils.isEmpty(titleText))
        {
            if (binding != null) {
                binding.toolbar.setTitle(titleText);
                EdgeToEdgeUtils.addStatusBarPadding(binding.toolbarContainer);

            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Adds a fixed key/value pair before the superclass writes its state, so the saved bundle
        // always holds at least this entry.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated; without it, the bus would keep
        // delivering events to this fragment after it is destroyed.
        BusHelper.getInstance().unregister(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        getAdapter().notifyDataSetChanged();
    }

    @Subscribe
    public void onBadgeAchieved(BadgeAchievedEvent badgeAchievedEvent)
    {
        Debug.out(getClass().getName(), "Badge won %s", badgeAchievedEvent.getBadge().getId());
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Serves as this page's visibility signal: every time the page becomes visible, the page view
     * is recorded, and only the first time does the badge sync start.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible)
    {
        super.setMenuVisibility(menuVisible);
        if (menuVisible)
        {
            StatsManager.getInstance().registerPage("Badges", getActivity());
            analyticsManager.sendTrackState("rcbapp:badges", "rcbapp:badges", "rcbapp:badges");
            if (firstLaunch)
            {
                achievementSynchroniser.pullBadgesFromCloudToLocal(this, getContext());
                firstLaunch = false;
            }
            if (getActivity() instanceof InternetAwareBaseActivity)
            {
                ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
            }
        }
    }

    /**
     * Stays true until the first sync request is made; it is per instance, so a recreated fragment
     * syncs again.
     */
    boolean firstLaunch = true;

    @Override
    public void onFinish(ResponseError err)
    {
        // The callback can arrive after the screen has closed or the view is gone; returning early
        // avoids touching a null binding.
        if (getActivity() == null || getActivity().isFinishing() || binding == null)
        {
            return;
        }
        binding.loadingIndicator.setVisibility(View.GONE);
        if (err != null)
        {
            // An invalid login logs the user out and returns without refreshing the list.
            if (err instanceof InvalidLoginError)
            {
                ((InvalidLoginError) err).logout(getActivity(), userManager);
                return;
            }
            // The checks run in order: server error, then a client error with data (its fallback
            // text is shown), then empty content. An error matching two branches takes the earlier
            // one.
            if (err instanceof ServerResponseError)
            {
                startActivity(new Intent(getActivity(), SiebelDownActivity.class));
            } else if (err.getClientError() != null && err.getClientError().getData() != null)
            {
                Toast.makeText(getActivity(), err.getClientError().getData().getFallback(), Toast.LENGTH_LONG).show();
            } else if (err instanceof NullContentError)
            {
                ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
            } else
            {
                Toast.makeText(getActivity(), "Could not get complete the badge history", Toast.LENGTH_LONG).show();
            }

        }
        // Runs on success and after any non-login error, so the list redraws with whatever data
        // the adapter now holds.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before super so that the binding null checks in onFinish and onActivityCreated
        // see no stale view.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.badges_view;
    }
}
