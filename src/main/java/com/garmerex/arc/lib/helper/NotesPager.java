/*
 * Two-tab screen with general notes and donation notes, where swiping does not change page. Both
 * fragments are injected. The title and fragment arrays are built in onCreateView before
 * delegating to the base class, so the adapter, the tab titles and the content descriptions all
 * read filled arrays. The two arrays share index order: 0 is general, 1 is donations.
 */
package com.garmerex.arc.lib.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.fragment.DonationsNoteFragment;
import com.garmerex.arc.blood.fragment.GeneralNotesFragment;
import com.garmerex.arc.blood.fragment.base.PagingSectionFragment;
import com.garmerex.arc.lib.di.DefaultFragmentFactory;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

public class NotesPager extends PagingSectionFragment {

    private final GeneralNotesFragment generalNotesFragment;
    private final DonationsNoteFragment donationsNoteFragment;

    /**
     * Null until onCreateView runs, so getCount, getPageTitle and getTabContentDescription must
     * not be called before then.
     */
    private String[] FRAGMENT_TITLES;
    private Fragment[] FRAGMENTS;

    @Inject
    public NotesPager(
            final GeneralNotesFragment generalNotesFragment,
            final DonationsNoteFragment donationsNoteFragment,
            final DefaultFragmentFactory defaultFragmentFactory)
    {
        super(defaultFragmentFactory);
        this.generalNotesFragment = generalNotesFragment;
        this.donationsNoteFragment = donationsNoteFragment;
    }


    @Override
    public View onCreateView( final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Filled before the base view creation runs, so adapter calls made from then on find both
        // arrays set.
        FRAGMENT_TITLES = new String[] {
                LocalisationHelper.localise("_NOTE_GENERAL_TAB_TITLE"),
                LocalisationHelper.localise("_NOTE_DONATION_TAB_TITLE")
        };

        FRAGMENTS = new Fragment[] {
                generalNotesFragment,
                donationsNoteFragment
        };

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns off swiping on the pager.
        getViewPager().setSwipeable(false);
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the other
        // page is held at STARTED.
        return new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
                return super.instantiateItem(container, position);
            }

            @NonNull
            @Override
            public Fragment getItem(final int position) {
                // Returns the same injected instances every time rather than creating new ones.
                return FRAGMENTS[position];
            }

            @Override
            public int getCount() {
                // The page count follows the titles array, which must match FRAGMENTS in length.
                return FRAGMENT_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(final int position) {
                return FRAGMENT_TITLES[position];
            }
        };
    }

    @Override
    public int getTabBackgroundColour() {
        return ContextCompat.getColor(getContext(), R.color.white);
    }

    @Override
    public CharSequence getTabContentDescription(int position) {
        return FRAGMENT_TITLES[position];
    }

    @Override
    public int getTabView() {
        return R.layout.drives_list_section_header;
    }
}
