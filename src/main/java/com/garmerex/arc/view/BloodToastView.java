package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.OnSwipeTouchListener;

/**
 * The banner BloodToast adds on top of the activity. Once attached it drops in, stays, and goes
 * back up, then removes itself from its parent; swiping it up, left or right takes it out early.
 */
public class BloodToastView extends FrameLayout {

	public BloodToastView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Each swipe starts its animation in place of the one running.
		setOnTouchListener(new OnSwipeTouchListener(context) {
			@Override
			public void onSwipeTop() {
				dismiss(R.anim.bottom_to_top);
			}

			@Override
			public void onSwipeRight() {
				dismiss(R.anim.left_to_right);
			}

			@Override
			public void onSwipeLeft() {
				// The resource is named rigth_to_left as it stands.
				dismiss(R.anim.rigth_to_left);
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Every banner runs its full drop-in-and-out cycle on attach; no other call is needed to
		// show it.
		dismiss(R.anim.drop_in_out);
	}

	/**
	 * Runs the animation and removes the banner from its parent when the animation ends.
	 */
	private void dismiss(int animationId) {
		Animation animation = AnimationUtils.loadAnimation(getContext(), animationId);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationRepeat(Animation animation) {}
			@Override public void onAnimationEnd(Animation animation) {
				// Removing from inside the animation callback is deferred to the next frame, so
				// the parent is not changed while it is drawing.
				post(() -> {
					// The parent check makes a second end callback, or a banner already removed,
					// do nothing.
					if (getParent() instanceof ViewGroup) {
						((ViewGroup) getParent()).removeView(BloodToastView.this);
					}
				});
			}
		});
		startAnimation(animation);
	}
}
