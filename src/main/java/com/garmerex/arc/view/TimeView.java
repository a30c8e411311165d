/*
 * Shows a time icon on a CardImageView. A single hour is treated as the range from that hour to
 * itself, and TimeUtils maps the hour range to a range whose icon resource is displayed.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.garmerex.arc.lib.util.TimeUtils;

/**
 * A view for displaying the time icons
 */
public class TimeView extends CardImageView {


    public TimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int hour) {
        setTime(new int[]{hour, hour});
    }

    public void setTime(int[] hours) {
        final int iconResource = TimeUtils.getTimeRange(hours).getIcon();
        setImageResource(iconResource);
    }
}
