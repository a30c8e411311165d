package com.garmerex.arc.view.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.NotificationItemViewBinding;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.model.models.Notification;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

/**
 * Binds a notification row. A non-null readAt marks it as read, which changes the text style, the
 * background level and the badge.
 */
public class NotificationViewHolder extends HolderPopulateView<Notification, NotificationItemViewBinding> {

    /**
     * Creates an instance of {@link NotificationViewHolder}
     *
     * @param parent The parent UI view which the view holder will be attached to
     */
    public NotificationViewHolder(ViewGroup parent) {
        super(parent, NotificationItemViewBinding.class);
    }

    @Override
    public void populate(Notification model) {
        binding.textNotificationMessage.setText(model.getMessage());
        boolean isRead = model.getReadAt() != null;
        //Set the read TextView style appearance depending on isRead status
        binding.textNotificationMessage.setTextAppearance(
                isRead ? R.style.Notification_Message_Read : R.style.Notification_Message);

        // The timestamp is moved to the system zone before being compared with now, so "today"
        // means the device's local calendar day.
        DateTimestamp timestamp = model.getCreatedAt().atSystemTimeZone();
        String date = timestamp.getShortFormattedDate();
        String time = timestamp.get12hrFormattedTime();
        boolean isToday = timestamp.isSameDay(DateTimestamp.now());
        binding.textNotificationDate.setText(
                LocalisationHelper.localise(isToday ? "_NOTIFICATION_CENTER_DATE_FORMAT_TODAY"
                        : "_NOTIFICATION_CENTER_DATE_FORMAT",
                        new Mapping("DATE", date), new Mapping("TIME", time)));

        //Set read/unread background based on level
        Drawable d = binding.getRoot().getBackground();
        // Read rows use background level 1 and unread rows use level 2. This only has an effect if
        // the root background is a level-list drawable.
        if (d != null) {
            d.setLevel(isRead ? 1 : 2);
        }

        //Hide notification "new" badge if item has been read
        binding.imageBadge.setVisibility(isRead ? View.GONE : View.VISIBLE);
    }
}
