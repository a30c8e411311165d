package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A vertical ScrollView that reports its scroll position to one listener, which takes only the
 * new position.
 */
public class ScrollLayout extends ScrollView {

	/**
	 * Told the scroll position after every scroll change.
	 */
	public interface OnScrollListener {
		void onScrollChange(int scrollX, int scrollY);
	}

	private OnScrollListener onScrollListener;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Overloads the platform setOnScrollChangeListener with another parameter type; the two
	 * listeners are separate.
	 */
	public void setOnScrollChangeListener(OnScrollListener onScrollListener) {
		// Holds one listener: setting one replaces the last, and null removes it.
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// The view updates itself before the listener hears of the change.
		super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
		if (onScrollListener != null) {
			// Gets only the new position; the old one is dropped.
			onScrollListener.onScrollChange(scrollX, scrollY);
		}
	}
}
