/*
 * A notification bar that animates itself in each time a child view is added, and animates out
 * when the close view is tapped or when it is swiped up, right or left. Every animation it starts
 * shares one listener. When any of them ends and a toast listener is set, the bar hides itself,
 * drops its animation and reports the end. Without a toast listener its visibility is left as it
 * was.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.OnNotificationToastListener;
import com.garmerex.arc.lib.OnSwipeTouchListener;

public class NotificationToastView extends LinearLayout {

	private OnNotificationToastListener notificationToastListener;
	private Animation.AnimationListener animationListener;

	public NotificationToastView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets a NotificationToastListener
	 * @param notificationToastListener
	 */
	public void setNotificationToastListener(OnNotificationToastListener notificationToastListener) {
		this.notificationToastListener = notificationToastListener;
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);

		/* Sets the animation listener */
		animationListener = new  Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationRepeat(Animation animation) {}
			// This also runs when the drop-in-out animation finishes, so the bar closes by itself
			// once that animation ends, even without a tap or swipe.
			@Override public void onAnimationEnd(Animation animation) {
				if (notificationToastListener != null) {
					setVisibility(GONE);
					// Detaches the finished animation so it is not replayed when the view becomes
					// visible again.
					setAnimation(null);
					notificationToastListener.onNotificationToastEnd();
				}
			}
		};

		/* Starts the drop in out animation */
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.drop_in_out);
		animation.setAnimationListener(animationListener);
		startAnimation(animation);

		/* Listens for click to close event */
		findViewById(R.id.close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/* Closes the notification by animating out */
				Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.quick_fade_out);
				animation.setAnimationListener(animationListener);
				startAnimation(animation);
			}
		});

		/* Listens for swipe event */
		setOnTouchListener(new OnSwipeTouchListener(getContext()) {
			@Override
			public void onSwipeTop() {
				/* Closes the notification by animating out */
				Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_to_top);
				animation.setAnimationListener(animationListener);
				startAnimation(animation);
			}
			@Override
			public void onSwipeRight() {
				/* Closes the notification by animating out */
				Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.left_to_right);
				animation.setAnimationListener(animationListener);
				startAnimation(animation);
			}
			@Override
			public void onSwipeLeft() {
				/* Closes the notification by animating out */
				Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rigth_to_left);
				animation.setAnimationListener(animationListener);
				startAnimation(animation);
			}
			@Override
			public void onSwipeBottom() {}
		});
	}
}
