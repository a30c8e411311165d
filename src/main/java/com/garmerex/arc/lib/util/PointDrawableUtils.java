package com.garmerex.arc.lib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.drawable.TintAlphaIgnoringDrawable;

/**
 * Returns layer-list drawables representing the map points for milestones.
 */

public class PointDrawableUtils
{
    /**
     * Each getter below pairs a front and a back drawable into one map point.
     */
    public static Drawable getSmallStar(Context context)
    {
        return PointDrawableUtils.getPoint(context,
            R.drawable.ic_star_small_front,
            R.drawable.ic_star_small_back
        );
    }

    public static Drawable getStar(Context context)
    {
        return PointDrawableUtils.getPoint(context,
            R.drawable.ic_star_front,
            R.drawable.ic_star_back
        );
    }

    /**
     * Reuses the small star back behind the terminator front.
     */
    public static Drawable getTerminator(Context context)
    {
        return PointDrawableUtils.getPoint(context,
            R.drawable.ic_terminator_front,
            R.drawable.ic_star_small_back
        );
    }

    public static Drawable getMilestone(Context context)
    {
        return PointDrawableUtils.getPoint(context,
            R.drawable.ic_milestone_front,
            R.drawable.ic_milestone_back
        );
    }

    /**
     * Returns a layer-list drawable representing the given front and back drawables.
     * @param context
     * @param front
     * @param back
     */
    private static Drawable getPoint(Context context, int front, int back)
    {
        // The back layer is added first so that it is drawn underneath the front.
        Drawable backDrawable = ContextCompat.getDrawable(context, back);

        Drawable frontDrawable = ContextCompat.getDrawable(context, front);
        // Needed to allow tint to keep alpha of the front drawable only
        frontDrawable = new TintAlphaIgnoringDrawable(frontDrawable);

        // Layer order is back then front, so the front draws on top.
        return new LayerDrawable(new Drawable[] {backDrawable, frontDrawable});
    }
}
