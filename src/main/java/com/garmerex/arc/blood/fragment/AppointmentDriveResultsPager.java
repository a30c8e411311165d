/*
 * Hosts two tabs of drive results in a pager: a list and a map. The tab titles, the accessibility
 * descriptions and the page fragments are built in onCreateView before the base view is created.
 * The adapter and the tab callbacks then read them by index, so index 0 is the list and index 1
 * the map. Both fragments are supplied by injection, not created by the adapter.
 */
package com.garmerex.arc.blood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.fragment.AppointmentDriveListResultsFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentDriveMapResultsFragment;
import com.garmerex.arc.blood.fragment.base.PagingSectionFragment;
import com.garmerex.arc.lib.di.DefaultFragmentFactory;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

public class AppointmentDriveResultsPager extends PagingSectionFragment
{
    /**
     * These three arrays are indexed by tab position and must keep the same length, because the
     * page count comes from FRAGMENT_TITLES alone.
     */
    private Fragment[] FRAGMENTS;
    private String[] FRAGMENT_TITLES;
    private String[] TAB_CONTENT_DESCRIPTIONS;

    private final AppointmentDriveListResultsFragment appointmentDriveListResultsFragment;
    private final AppointmentDriveMapResultsFragment appointmentDriveMapResultsFragment;

    @Inject
    public AppointmentDriveResultsPager(
            AppointmentDriveListResultsFragment appointmentDriveListResultsFragment,
            AppointmentDriveMapResultsFragment appointmentDriveMapResultsFragment,
            DefaultFragmentFactory defaultFragmentFactory
    )
    {
        super(defaultFragmentFactory);
        this.appointmentDriveListResultsFragment = appointmentDriveListResultsFragment;
        this.appointmentDriveMapResultsFragment = appointmentDriveMapResultsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FRAGMENT_TITLES = new String[]{
                LocalisationHelper.localise("_SCHEDULING_DRIVE_LIST_TITLE"),
                LocalisationHelper.localise("_SCHEDULING_DRIVE_MAP_TITLE")
        };
        // The list tab's description joins its title and an extra accessibility text with ". ", so
        // a screen reader hears both; the map tab's description is only its title.
        TAB_CONTENT_DESCRIPTIONS = new String[]{
                LocalisationHelper.localise(LocalisationHelper.localise("_SCHEDULING_DRIVE_LIST_TITLE") + ". " + LocalisationHelper.localise("_DRIVE_RESULTS_LIST_ACCESSIBILITY_CONTENT_DESCRIPTION")),
                LocalisationHelper.localise(LocalisationHelper.localise("_SCHEDULING_DRIVE_MAP_TITLE"))
        };

        FRAGMENTS = new Fragment[]{
                appointmentDriveListResultsFragment,
                appointmentDriveMapResultsFragment
        };

        // The arrays are assigned before this call, so any lookups made while the base view is
        // built find them filled.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected PagerAdapter getPagerAdapter()
    {
        // With this behaviour only the visible page is moved to RESUMED and the other page stays
        // STARTED, so resume-time work runs only for the shown tab.
        return new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position)
            {
                // The base adapter first looks for a fragment already attached for this position
                // and calls getItem only when none is found; the result is returned unchanged.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);

                return fragment;
            }

            @Override
            public Fragment getItem(int position)
            {
                // Returns the injected instance rather than a new one, so the same list and map
                // fragments back the pages.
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
    public int getTabBackgroundColour()
    {
        return ContextCompat.getColor(getContext(), R.color.white);
    }

    @Override
    public CharSequence getTabContentDescription(int index)
    {
        return TAB_CONTENT_DESCRIPTIONS[index];
    }

    @Override
    public int getTabView()
    {
        return R.layout.drives_list_section_header;
    }
}
