/*
 * Base for information popups shown as a bottom sheet that is hideable and starts collapsed, with
 * its peek height set to the measured height of the content container. The base class's onStart
 * calls configureBottomSheetBehavior, which stores the behaviour and then calls adjustPeekHeight,
 * so the field must be set before that call. The activity finishes on a touch down on the content
 * root or when the sheet is slid almost fully away. Adobe lifecycle collection starts on resume
 * and pauses on pause.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.adobe.marketing.mobile.MobileCore;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * This is an abstract class for the click out popups to be styled for Information pages.
 */
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
public abstract class BottomSheetInfoActivity<VB extends ViewBinding> extends BottomSheetActivity<VB>
{
    /**
     * Stays null until configureBottomSheetBehavior runs, and while it is null adjustPeekHeight
     * does nothing.
     */
    private BottomSheetBehavior<View> behaviour = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        View rootView = findViewById(android.R.id.content);

        // Only ACTION_DOWN is consumed and finishes the activity; other actions return false and
        // are left to other handlers.
        rootView.setOnTouchListener((v, event) -> {
            v.performClick();

            // Finish the activity on a touch
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                finish();
                return true;
            }

            return false;
        });

    }

    @Override
    protected BottomSheetBehavior.BottomSheetCallback createBottomSheetCallback(
        final BottomSheetBehavior<View> behavior
    )
    {
        // Overrides the base callback, which re-expands the sheet and finishes at offset 0.1;
        // state changes are ignored here so the sheet can rest collapsed.
        return new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState)
            {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset)
            {
                // For a hideable sheet the offset falls below 0 towards -1 as it moves from
                // collapsed to hidden, so -0.95 finishes while -0.5 does not.
                if (slideOffset <= -0.9)
                {
                    // Bottom sheet completely gone
                    BottomSheetInfoActivity.this.finish();
                }
            }
        };
    }

    @Override
    protected void configureBottomSheetBehavior(BottomSheetBehavior<View> behavior)
    {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // Top padding equal to the system top inset keeps the content clear of the status bar.
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
			binding.getRoot().setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
			return insets;
		});

        this.behaviour = behavior;

        adjustPeekHeight();
    }

    protected void adjustPeekHeight()
    {
        if (!isFinishing())
        {
            // Adjust the peek height of the bottom sheet to only show the necessary content:
            final View bottomView = findViewById(R.id.container_content);
            final BottomSheetBehavior behaviour = this.behaviour;

            if (bottomView != null && behaviour != null)
            {
                bottomView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout()
                            {
                                // The listener removes itself, so the peek height is set only on
                                // the first layout pass.
                                bottomView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                // A 480px tall content container gives a 480px peek, so the
                                // collapsed sheet shows exactly that content.
                                behaviour.setPeekHeight(bottomView.getMeasuredHeight());
                                behaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                        }
                    );
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        //Pauses Adobe Mobile Lifecycle metrics collection
        MobileCore.lifecyclePause();
    }
}
