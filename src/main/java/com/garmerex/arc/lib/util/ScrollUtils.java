/*
 * Smoothly scrolls a ScrollView or NestedScrollView so a descendant sits the given offset below
 * the top. It finds the descendant's position by summing ancestor Y positions.
 */
package com.garmerex.arc.lib.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public class ScrollUtils {

    public static void smoothScrollViewVerticallyToTop(ScrollView scrollView, View child, int offset) {
        int childTopY = findYPositionInView(scrollView, child, -offset);
        scrollView.smoothScrollTo(0, childTopY);
    }

    public static void smoothScrollViewVerticallyToTop(NestedScrollView scrollView, View child, int offset) {
        int childTopY = findYPositionInView(scrollView, child, -offset);
        scrollView.smoothScrollTo(0, childTopY);
    }

    /**
     * Depth-first search that adds each view's getY, truncated to int, to y on the way down, and
     * returns -1 if child is absent. Starting from y = -offset with offset 20, a child at 100
     * inside a container at 0 gives 80.
     */
    private static int findYPositionInView(View view, View child, int y) {
        if (view == child) {
            return y;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                int childViewY = findYPositionInView(childView, child, (int) childView.getY() + y);
                if (childViewY != -1) {
                    return childViewY;
                }
            }
        }

        return -1;
    }
}
