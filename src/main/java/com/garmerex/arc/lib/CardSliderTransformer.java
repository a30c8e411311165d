/*
 * Page transformer for ViewPager2 that shifts neighbouring pages toward the centre by a multiple
 * of offsetPx and narrows them slightly, so the side cards peek in beside the current one, which
 * alone stays visible to accessibility services.
 */
package com.garmerex.arc.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class CardSliderTransformer implements ViewPager2.PageTransformer {

    private final float offsetPx;

    public CardSliderTransformer(float offsetPx) {
        this.offsetPx = offsetPx;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        float myOffset = position * -(2 * offsetPx);

        if (position < -1) {
            view.setTranslationX(-myOffset);
        } else if (position <= 1) {
            // Width shrinks by 13% per page step and never goes below 0.87; for example, position
            // 0.5 gives 0.935, while the height scale stays 1.
            float scaleFactor = Math.max(0.87f, 1 - Math.abs(0.13f * position));
            view.setTranslationX(myOffset);
            view.setScaleX(scaleFactor);
            view.setScaleY(1);
        } else {
            view.setTranslationX(myOffset);
        }

        // Accessibility
        if (position == 0) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }
}
