/*
 * Base fragment for a section made of a ViewPager and a RadioGroup of tabs kept in step with it.
 * Subclasses supply the pager adapter, the tab layout, the background colour and each tab's
 * content description. onViewCreated looks up the three views. onActivityCreated then installs the
 * fragment factory, attaches the adapter and builds one radio button per page, tagged with its
 * index. It also wires two listeners: selecting a page checks its tab, and checking a tab moves
 * the pager. The current page index is written into the saved state under SELECTED_TAB.
 */
package com.garmerex.arc.blood.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.di.DefaultFragmentFactory;
import com.garmerex.arc.view.ToggleSwipingViewPager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

/**
 * Fragment that shows a ViewPager with a row of tabs kept in sync with it.
 */
public abstract class PagingSectionFragment extends Fragment
{
	// ********************************************************************************
	// Constants
	
	private static final String SELECTED_TAB = "com.garmerex.arc.blood.SELECTED_TAB";
	
	// ********************************************************************************
	// Protected Variables
	
	public boolean isSmoothScroll = true;
	/**
	 * Installed on the child FragmentManager so page fragments are created through it; when null,
	 * the manager's default factory stays in place.
	 */
	protected final DefaultFragmentFactory defaultFragmentFactory;
	
	// ********************************************************************************
	// Variables
	
	private ToggleSwipingViewPager viewPager;
	/**
	 * Holds one RadioButton per adapter page, each tagged with its Integer page index; both sync
	 * listeners depend on that tag.
	 */
	private RadioGroup tabs;
	private View pagerContainer;
	
	// ********************************************************************************
	// Public API
	
	public ToggleSwipingViewPager getViewPager()
	{
		return viewPager;
	}
	
	// ********************************************************************************
	// Constructor
	
	protected PagingSectionFragment(DefaultFragmentFactory defaultFragmentFactory)
	{
		this.defaultFragmentFactory = defaultFragmentFactory;
	}
	
	/**
	 * Read each time a tab is checked, so a change applies to the next tab tap without rebuilding
	 * the tabs.
	 */
	public void setSmoothScroll(final boolean smoothScroll)
	{
		isSmoothScroll = smoothScroll;
	}
	
	// ********************************************************************************
	// Lifecycle methods
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.section_view, container, false);
		// Localises the text in the inflated hierarchy before the view is handed back.
		LocalisationHelper.localise(view);
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		
		// These lookups must happen here because onActivityCreated uses all three views.
		viewPager = view.findViewById(R.id.pager);
		tabs = view.findViewById(R.id.tabs);
		pagerContainer = view.findViewById(R.id.pager_container);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		if(defaultFragmentFactory != null)
		{
			// Set before the adapter is attached, so page fragments the adapter creates go through
			// this factory.
			getChildFragmentManager().setFragmentFactory(defaultFragmentFactory);
		}
		
		// The adapter must be in place before the tab loop below, which reads its page count and
		// titles.
		viewPager.setAdapter(getPagerAdapter());
		
		// Synchronize the tabs and view pager listeners
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}
			
			// Tags are boxed Integers, so findViewWithTag(position) finds the tab for that page.
			// Checking it also fires the RadioGroup listener, which asks the pager for the page it
			// is already on.
			@Override
			public void onPageSelected(int position)
			{
				((RadioButton) tabs.findViewWithTag(position)).setChecked(true);
			}
			
			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});
		
		// Create the tabs
		for(int index = 0; index < viewPager.getAdapter().getCount(); index++)
		{
			// Inflated with tabs as parent only to get its layout params (attach is false); the
			// button is added explicitly below.
			RadioButton tabButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(getTabView(), tabs, false);
			tabButton.setAllCaps(true);
			tabButton.setText(viewPager.getAdapter().getPageTitle(index));
			// The tag is the page index both listeners use to map a tab to its page.
			tabButton.setTag(index);
			tabButton.setContentDescription(getTabContentDescription(index));
			tabs.addView(tabButton);
			// Only the button for the pager's current item starts checked, e.g. page 0 on a fresh
			// pager. The checked-change listener is attached after this loop, so this does not
			// move the pager.
			tabButton.setChecked(index == viewPager.getCurrentItem());
		}
		
		// Synchronize the tab and view pager listeners
		tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// checkedId is the view id of the newly checked button, and its tag gives the
				// page, e.g. a tag of 2 sends the pager to page 2.
				RadioButton radioButton = group.findViewById(checkedId);
				viewPager.setCurrentItem((Integer) radioButton.getTag(), isSmoothScroll);
			}
		});
		
		pagerContainer.setBackgroundColor(getTabBackgroundColour());
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Guarded because state can be saved when no view was ever created, leaving viewPager
		// null.
		if(viewPager != null)
		{
			outState.putInt(SELECTED_TAB, viewPager.getCurrentItem());
		}
	}
	
	// ********************************************************************************
	// Abstract methods
	
	protected abstract PagerAdapter getPagerAdapter();
	/**
	 * Layout resource id of a RadioButton, inflated once per page.
	 */
	public abstract int getTabView();
	public abstract int getTabBackgroundColour();
	public abstract CharSequence getTabContentDescription(int index);
}
