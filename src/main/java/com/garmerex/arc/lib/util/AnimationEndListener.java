/*
 * Gives empty start and repeat handlers, so a subclass only has to implement onAnimationEnd.
 */
package com.garmerex.arc.lib.util;

import android.view.animation.Animation;

public abstract class AnimationEndListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
