/*
 * Shows two tabs, the donation history list and the health charts, in a view pager whose pages are
 * the two injected child fragments. onCreateView fills three index-aligned arrays of titles,
 * accessibility descriptions and fragments, which the adapter and tab callbacks read. An optional
 * argument picks the starting tab, a page listener remembers the last selected tab, and onResume
 * moves the pager back to it.
 */
package com.garmerex.arc.blood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.donation.fragment.DonationHistoryListFragment;
import com.garmerex.arc.blood.fragment.base.PagingSectionFragment;
import com.garmerex.arc.lib.di.DefaultFragmentFactory;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

public class DonationHistoryPager extends PagingSectionFragment
{
    // region Private Members
    private Fragment[] FRAGMENTS;

    /**
     * Index 0 is the donation history tab and index 1 the health charts tab. FRAGMENT_TITLES,
     * TAB_CONTENT_DESCRIPTIONS and FRAGMENTS must keep this order, and FRAGMENTS must be at least
     * as long as FRAGMENT_TITLES, because getCount reads its length.
     */
    private String[] FRAGMENT_TITLES;
    private String[] TAB_CONTENT_DESCRIPTIONS;

    /**
     * Starts at the first tab. The bundle argument can replace it, and each later page selection
     * does.
     */
    private int currentTabIndex = 0;

    private final DonationHistoryListFragment donationHistoryListFragment;
    private final HealthChartFragment healthChartFragment;
    // endregion

    // region Constructor
    @Inject
    public DonationHistoryPager(final DonationHistoryListFragment donationHistoryListFragment, final HealthChartFragment healthChartFragment,
                                final DefaultFragmentFactory fragmentFactory)
    {
        super(fragmentFactory);

        this.donationHistoryListFragment = donationHistoryListFragment;
        this.healthChartFragment = healthChartFragment;
    }
    // endregion

    public static Bundle getBundle(int indexOfTabToDisplay)
    {
        // Builds arguments for this fragment; getBundle(1), for example, makes the pager open on
        // the health charts tab when it resumes. The key must match the one onViewCreated reads.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_reminder", indexOfTabToDisplay);
        return bundle;
    }

    /**
     * The arrays are filled before super.onCreateView, because the adapter and the tab callbacks
     * index them directly and would fail on null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // region Localisation
        // Get the corresponding localisation keys based on the tab title localisations
        FRAGMENT_TITLES = new String[]{
                LocalisationHelper.localise("_DONATION_HISTORY_TAB_TITLE"),
                LocalisationHelper.localise("_HEALTH_CHARTS_TAB_TITLE"),
        };

        // Each description joins the localised tab title, a full stop and the localised
        // accessibility text, then runs the joined string through localise once more.
        TAB_CONTENT_DESCRIPTIONS = new String[]{
                LocalisationHelper.localise(LocalisationHelper.localise("_DONATION_HISTORY_TAB_TITLE") + ". " +
                        LocalisationHelper.localise("_DONATION_HISTORY_LIST_ACCESSIBILITY_CONTENT_DESCRIPTION")),
                LocalisationHelper.localise(LocalisationHelper.localise("_HEALTH_CHARTS_TAB_TITLE") + ". " +
                        LocalisationHelper.localise("_DONATION_HISTORY_CHARTS_ACCESSIBILITY_CONTENT_DESCRIPTION")),
        };

        FRAGMENTS = new Fragment[]{
                donationHistoryListFragment,
                healthChartFragment,
        };
        // endregion

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments or no key, the index held so far is kept.
        if(getArguments() != null && getArguments().containsKey("bundle_reminder"))
        {
            currentTabIndex = getArguments().getInt("bundle_reminder");
        }

        getViewPager().setSwipeable(false);
        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // Remembering the selection lets onResume return to the tab last viewed rather
                // than to the argument's tab.
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
    }

    // region Overridden Methods
    @Override
    protected PagerAdapter getPagerAdapter()
    {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible child fragment reaches the
        // resumed state. getItem returns the same injected instances, and the adapter calls it
        // only when no fragment for that position is attached yet.
        return new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        {
            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {
                return super.instantiateItem(container, position);
            }

            @Override
            public Fragment getItem(int position)
            {
                return FRAGMENTS[position];
            }

            @Override
            public int getCount()
            {
                return FRAGMENT_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position)
            {
                return FRAGMENT_TITLES[position];
            }
        };
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs after onViewCreated, so the argument index or the last selected index is applied
        // with a smooth scroll on every resume.
        getViewPager().setCurrentItem(currentTabIndex, true);
    }

    @Override
    public int getTabBackgroundColour()
    {
        return ContextCompat.getColor(getContext(), R.color.white);
    }

    @Override
    public CharSequence getTabContentDescription(int index)
    {
        // Valid indexes are 0 and 1; any other value throws from the array lookup.
        return TAB_CONTENT_DESCRIPTIONS[index];
    }

    @Override
    public int getTabView()
    {
        return R.layout.drives_list_section_header;
    }
    // endregion
}
