package com.garmerex.arc.lib.delegate;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Gives a view's click action the given label, so that accessibility services announce what a tap
 * does (e.g. "double tap to see on map").
 */
public class CustomActionAccessibilityDelegate extends View.AccessibilityDelegate {

    private final String actionLabel;

    public CustomActionAccessibilityDelegate(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // Default node info first, so the added action only relabels it.
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Using the standard click id replaces the click's spoken label instead of adding a second
        // action.
        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, actionLabel));
    }
}
