package com.garmerex.arc.lib.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * Ignores calls to {@link Drawable#setAlpha(int)}, {@link Drawable#setTint(int)} and
 * {@link Drawable#setTintList(ColorStateList)} instead of passing them on to the wrapped Drawable.
 */
public class TintAlphaIgnoringDrawable extends DrawableWrapper
{
    public TintAlphaIgnoringDrawable(final Drawable drawable) {
        super(drawable);
    }

    /**
     * Alpha, tint and tint list changes are dropped here, so the wrapped drawable keeps its own
     * colours and opacity whatever the host view applies.
     */
    @Override
    public void setAlpha(final int alpha) {
        // NO-OP
    }

    @Override
    public void setTintList(final ColorStateList tint) {
        // NO-OP
    }

    @Override
    public void setTint(final int tintColor) {
        // NO-OP
    }
}
