package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping between pages can be turned off; pages then change only through
 * setCurrentItem.
 */
public class ToggleSwipingViewPager extends ViewPager {

	private boolean swipeable = true;

	public ToggleSwipingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeable(boolean swipeable) {
		this.swipeable = swipeable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When disabled, touches are neither intercepted nor handled, so children still get taps
		// and setCurrentItem still works.
		return swipeable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipeable && super.onTouchEvent(ev);
	}
}
