package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose scrolling can be switched off, so that a child (a map, for example)
 * gets every gesture while it is locked.
 */
public class LockableNestedScrollView extends NestedScrollView {

	private boolean scrollingEnabled = true;

	public LockableNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollingEnabled(boolean scrollingEnabled) {
		this.scrollingEnabled = scrollingEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When locked it never intercepts, so the child keeps every gesture.
		return scrollingEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When locked super is skipped and false is returned, so the event goes up unhandled.
		return scrollingEnabled && super.onTouchEvent(ev);
	}

	@Override
	public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
		// Refusing nested scroll stops nested-scrolling children from scrolling this view while
		// locked.
		return scrollingEnabled && super.onStartNestedScroll(child, target, axes, type);
	}
}
