/*
 * Touch listener that feeds every event to a GestureDetector and reports a fling as a swipe in one
 * of four directions. The larger of the horizontal and vertical movement picks the axis, and the
 * fling must pass both the distance and the speed threshold on that axis. The four swipe methods
 * do nothing here.
 */
package com.garmerex.arc.lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns flings on a view into swipes in one of four directions; subclasses override the
 * directions they handle.
 */
public class OnSwipeTouchListener implements View.OnTouchListener
{
	/**
	 * Both limits are in MotionEvent units: pixels for distance and pixels per second for
	 * velocity.
	 */
	private static final int SWIPE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;

	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context context)
	{
		gestureDetector = new GestureDetector(context, new GestureListener());
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeRight()
	{
	}

	public void onSwipeLeft()
	{
	}

	public void onSwipeTop()
	{
	}

	public void onSwipeBottom()
	{
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onDown(MotionEvent event)
		{
			// Consuming the down event makes onTouch return true, so the view keeps receiving the
			// events that follow and the fling can be detected.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY)
		{
			// The detector can pass a null start event, and with no start point no distance can be
			// measured.
			if (start == null)
			{
				return false;
			}

			float diffX = end.getX() - start.getX();
			float diffY = end.getY() - start.getY();

			// Example: diffX -150, diffY 40 and velocityX -800 pick the horizontal axis and report
			// a left swipe. A horizontal-dominant fling under either threshold returns false
			// without checking the vertical axis.
			if (Math.abs(diffX) > Math.abs(diffY))
			{
				if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
				{
					if (diffX > 0)
					{
						onSwipeRight();
					}
					else
					{
						onSwipeLeft();
					}
					return true;
				}
			}
			else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)
			{
				if (diffY > 0)
				{
					onSwipeBottom();
				}
				else
				{
					onSwipeTop();
				}
				return true;
			}

			return false;
		}
	}
}
