package com.garmerex.arc.blood;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Slides the sheet in on start and keeps it expanded; subclasses change behaviour through the two
 * overridable hooks.
 */
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
public abstract class BottomSheetActivity<VB extends ViewBinding> extends ViewBindingActivity<VB>
{
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    @Override
    protected void onStart()
    {
        super.onStart();

		View bottomSheet = findViewById(R.id.bottom_sheet);

		if (bottomSheet != null)
		{
            Animation slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
			bottomSheet.startAnimation(slideInAnimation);

            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            configureBottomSheetBehavior(bottomSheetBehavior);

            // The callback is kept so onDestroy removes the same instance it added.
            bottomSheetCallback = createBottomSheetCallback(bottomSheetBehavior);
			bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
		}
    }

    /**
     * Configure the bottom sheet behaviour.
     *
     * @param behavior the behaviour to configure.
     */
    protected void configureBottomSheetBehavior(BottomSheetBehavior<View> behavior)
    {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Create a new BottomSheetCallback, override to provide your own implementation.
     *
     * @param behavior the behaviour the callback controls
     * @return the callback to add to the behaviour
     */
    protected BottomSheetBehavior.BottomSheetCallback createBottomSheetCallback(
        final BottomSheetBehavior<View> behavior
    )
    {
        return new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState)
            {
                // Keep the sheet expanded unless it is being dragged or hidden
                if (newState != BottomSheetBehavior.STATE_DRAGGING &&
					newState != BottomSheetBehavior.STATE_HIDDEN)
                {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset)
			{
				// The activity finishes once the sheet is dragged down to a tenth of its travel or
				// less.
				if (slideOffset <= 0.1)
				{
                    BottomSheetActivity.this.finish();
				}
			}
        };
    }

    // Remove the callback so the listener is not kept after the activity is gone
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (bottomSheetBehavior != null)
        {
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        }
    }
}
