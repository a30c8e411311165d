/*
 * A paged section holding two injected child fragments, teams and leaderboard, behind a segmented
 * header with localised titles. onViewCreated fills the title and fragment arrays that the pager
 * adapter reads on demand, so the two arrays must line up by index. While the section is visible,
 * it asks an InternetAwareBaseActivity host to show its no-internet modal if needed. Between
 * onStart and onStop it is registered on the shared bus. A static lookup lets other code find the
 * live instance inside MainActivity or LeaderboardTopActivity.
 */
package com.garmerex.arc.blood.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.LeaderboardTopActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.fragment.base.PagingSectionFragment;
import com.garmerex.arc.lib.di.DefaultFragmentFactory;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.util.List;

import javax.inject.Inject;

public class ImpactSectionFragment extends PagingSectionFragment {

    private View segmentControlContainer;

    /**
     * The title at index i names the fragment at index i of FRAGMENTS, and this array's length is
     * the page count.
     */
    private String[] FRAGMENT_TITLES;

    private Fragment[] FRAGMENTS;

    private final TeamsFragment teamsFragment;
    private final LeaderboardFragment leaderboardFragment;

    @Inject
    public ImpactSectionFragment(TeamsFragment teamsFragment, LeaderboardFragment leaderboardFragment,
                                 DefaultFragmentFactory defaultFragmentFactory) {
        super(defaultFragmentFactory);
        this.teamsFragment = teamsFragment;
        this.leaderboardFragment = leaderboardFragment;
    }

    @Override
    public int getTabView() {
        return R.layout.impact_section_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.impact_section_view, container, false);
        segmentControlContainer = view.findViewById(R.id.segment_control_container);

        LocalisationHelper.localise(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FRAGMENT_TITLES = new String[]{
            LocalisationHelper.localise("_IMPACT_MAIN_NAV_SEGMENTED_SECOND"),
            LocalisationHelper.localise("_IMPACT_MAIN_NAV_SEGMENTED_THIRD")
        };

        // The same injected instances are reused as pages, so the adapter never creates fresh ones
        // itself.
        FRAGMENTS = new Fragment[]{
            teamsFragment,
            leaderboardFragment};

        setSmoothScroll(false);
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        // With this behaviour only the visible page reaches the resumed state, and the other page
        // stays at started.
        return new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }

            @Override
            public Fragment getItem(int position) {
                return FRAGMENTS[position];
            }

            @Override
            public int getCount() {
                return FRAGMENT_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return FRAGMENT_TITLES[position];
            }
        };
    }

    @Override
    public int getTabBackgroundColour() {
        // Returns 0 while detached, which as an ARGB colour is fully transparent.
        if (getContext() == null) {
            return 0;
        }
        return ContextCompat.getColor(getContext(), R.color.light_off_white);
    }

    @Override
    public CharSequence getTabContentDescription(int position) {
        return FRAGMENT_TITLES[position];
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Only a visible section triggers the check, and only under an InternetAwareBaseActivity
        // host. Other hosts are ignored.
        if (visible) {
            if (getActivity() instanceof InternetAwareBaseActivity) {
                ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
            }
        }
    }

    public void changeSegmentControlContainerBackground(int color) {
        // Does nothing before onCreateView has run or once the fragment is detached.
        if (segmentControlContainer != null && getContext() != null) {
            segmentControlContainer.setBackgroundColor(color);
        }
    }

    /**
     * Searches only the top-level fragments of the host's support fragment manager, and the first
     * match wins. A null activity, another host type or no match all give null.
     */
    public static ImpactSectionFragment getImpactSectionFragmentInstance(Activity activity) {
        List<Fragment> fragmentList;
        if (activity == null) {
            return null;
        } else if (activity instanceof MainActivity) {
            fragmentList = ((MainActivity) activity).getSupportFragmentManager().getFragments();
        } else if (activity instanceof LeaderboardTopActivity) {
            fragmentList = ((LeaderboardTopActivity) activity).getSupportFragmentManager().getFragments();
        } else {
            return null;
        }

        for (Fragment fragment : fragmentList) {
            if (fragment instanceof ImpactSectionFragment) {
                return (ImpactSectionFragment) fragment;
            }
        }

        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistering in onStop.
        BusHelper.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusHelper.getInstance().unregister(this);
    }
}
