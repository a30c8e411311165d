/*
 * Pager adapter whose pages come from a fixed list of FragmentIntent entries, each giving a
 * fragment class, arguments and a title. Pages are built through the FragmentManager's fragment
 * factory, and pages already attached are found again by the tag that FragmentPagerAdapter gives
 * them. The current index changes only when a caller reports it through onPageSelected.
 */
package com.garmerex.arc.lib.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garmerex.arc.R;
import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.util.lib.debug.Debug;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

public class PageAdapter extends FragmentPagerAdapter {

	private final Context context;
	private final FragmentManager fragmentManager;
	private int currentIndex = 0;
	private ArrayList<FragmentIntent> fragments = new ArrayList<>();

	public Context getContext() { return context; }

	public PageAdapter(final Context c,
					   final FragmentManager fm,
					   final Collection<FragmentIntent> fragments
					  )
	{
		super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

		this.context = c;
		this.fragmentManager = fm;
		this.fragments.addAll(fragments);
	}

	public int getCurrentIndex() { return currentIndex; }

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position)
	{
		// After the superclass supplies the fragment, its private saved-state bundle is read by
		// reflection and given the Fragment class loader. If the reflection fails, the error is
		// logged and the item is still returned.
		Object item = super.instantiateItem(container, position);

		// Make the fragment's saved state bundle use the fragment class loader
		try
		{
			Field mSavedFragmentStateField = Fragment.class.getDeclaredField("mSavedFragmentState");
			mSavedFragmentStateField.setAccessible(true);
			Bundle mSavedFragmentStateValue = (Bundle) mSavedFragmentStateField.get(item);
			if (mSavedFragmentStateValue != null)
			{
				mSavedFragmentStateValue.setClassLoader(Fragment.class.getClassLoader());
			}
		}
		catch (Exception ignored)
		{
			Debug.out(ignored);
		}

		return item;
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}

	@NonNull
	@Override
	public Fragment getItem(int position)
	{
		Fragment fragment = fragmentManager.getFragmentFactory().instantiate(
				context.getClassLoader(),
				fragments.get(position).getFragment().getName()
		);

		fragment.setArguments(fragments.get(position).getArguments());

		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// The position wraps around the list size, so with three entries position 4 uses the title
		// of entry 1.
		return fragments.get(position % fragments.size()).getTitle();
	}

	public Fragment getItemAt(int position)
	{
		// FragmentPagerAdapter tags a page with the container view id and the item id, which
		// defaults to the position. The result is null if that page is not attached or the pager
		// has a different view id.
		return fragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
	}

	public Fragment getCurrentFragment()
	{
		return fragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + currentIndex);
	}

	public void onPageSelected(int index)
	{
		currentIndex = index;
	}
}
