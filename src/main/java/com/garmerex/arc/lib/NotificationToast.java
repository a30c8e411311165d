/*
 * Carries the content of a toast for an earned badge: the constructor derives message, title,
 * colour and layout from the Badge, and show passes the object to a NotificationToastManager
 * through addNotificationToast.
 */
package com.garmerex.arc.lib;

import android.content.Context;
import android.graphics.Color;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.data.badge.Badge;
import com.garmerex.arc.lib.manager.NotificationToastManager;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import lombok.NonNull;

public class NotificationToast {
    public Context getContext() {
        return context;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }

    public Badge getBadge() {
        return badge;
    }

    public int getLayout() {
        return layout;
    }

    /**
     * Replaces the default layout resource set in the constructor.
     */
    public void setLayout(int layout) {
        this.layout = layout;
    }

    public long getDuration() {
        return duration;
    }

    private Context context;
    private String message;
    private String title;
    private int color;
    private Badge badge;
    private long duration;
    private int layout;

    /**
     * The message is the badge title run through the shared text processor and cast to String; the
     * title is a fixed localised string. Color.parseColor throws IllegalArgumentException if the
     * badge's colour string cannot be parsed.
     */
    public NotificationToast(Context context, Badge badge) {
        this.context = context;
        this.message = (String) UiSettings.getInstance().getTextProcessor().process(badge.getTitle());
        this.title = LocalisationHelper.localise("_TOAST_BADGEEARNED_TITLE");
        this.color = Color.parseColor(badge.getImageColor());
        this.badge = badge;
        this.layout = R.layout.notification_toast_view;
    }

    /**
     * Static factory that only calls the constructor.
     */
    public static NotificationToast makeToast(Context context, Badge badge) {
        return new NotificationToast(context, badge);
    }

    public void show(@NonNull NotificationToastManager notificationToastManager) {
        notificationToastManager.addNotificationToast(this);
    }
}
