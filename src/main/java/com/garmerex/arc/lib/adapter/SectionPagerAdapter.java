/*
 * Pager adapter with three fixed pages: a profile page, a badge gallery page built from the app's
 * page descriptors when one is configured, and an impact page. Every fragment is made by the
 * FragmentManager's fragment factory with the context's class loader. Page titles come from fixed
 * text, except the second page, whose title is a localised string.
 */
package com.garmerex.arc.lib.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garmerex.arc.blood.fragment.ImpactSectionFragment;
import com.garmerex.arc.blood.fragment.ProfileFragment;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;

public class SectionPagerAdapter extends FragmentPagerAdapter {

	private final Context context;
	private final FragmentManager fragmentManager;

	public SectionPagerAdapter(Context context, FragmentManager fm) {
		super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

		this.context = context;
		this.fragmentManager  = fm;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	private Fragment instantiateFragment(Class<?> aClass) {
		return fragmentManager.getFragmentFactory().instantiate(
				context.getClassLoader(),
				aClass.getName()
		);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return instantiateFragment(ProfileFragment.class);
			case 1: {
				// Badge gallery page, falling back to the impact section when unavailable
				PageDescriptor badgesSectionPageDescriptor = UiSettings.getInstance().getApp().findPageDescriptor("badge_gallery");
				if (badgesSectionPageDescriptor != null) {
					FragmentIntent userIntent = UiSettings.getInstance().getIntentFactory().getFragmentIntentForPageDescriptor(badgesSectionPageDescriptor);
					// The intent's fragment class and arguments are used only when both the intent
					// and the fragment manager exist. Otherwise control falls through to the
					// impact fragment below, so pages 1 and 2 can end up showing the same section.
					if (userIntent != null && fragmentManager != null) {
						Fragment fragment1 = instantiateFragment(userIntent.getFragment());
						fragment1.setArguments(userIntent.getArguments());
						return fragment1;
					}
				}
				return instantiateFragment(ImpactSectionFragment.class);
			}
			case 2:
				return instantiateFragment(ImpactSectionFragment.class);
			default:
				// Positions outside 0 to 2 get a blank fragment; while getCount returns 3, the
				// pager does not ask for them.
				return new Fragment();
		}
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		switch (position) {
			case 0:
				return "Profile";
			case 1:
				return LocalisationHelper.localise("_REWARDS_MAIN_NAV_SEGMENTED_SECOND");
			case 2:
				return "Impact";
			default:
				return "";
		}
	}

	@Override
	public int getCount()
	{
		// This count has to stay in step with the cases in getItem and getPageTitle.
		return 3;
	}
}
