/*
 * Binds one notification into a featured card: its message, an unread badge shown while readAt is
 * null, and a creation-time label that switches to the "today" format when the notification was
 * created on the current day. The card's spoken description combines the message, that label and
 * the item's position in the list.
 */
package com.garmerex.arc.view.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OneShotPreDrawListener;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.FeatureNotificationViewBinding;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.model.models.Notification;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

public class FeaturedViewHolder extends ViewBindingViewHolder<FeatureNotificationViewBinding> {

  public FeaturedViewHolder(ViewGroup parent) {
    super(inflateBinding(parent, FeatureNotificationViewBinding.class));
  }

  /**
   * index and size are used only in the accessibility description.
   */
  public void populate(Notification notification, int index, int size) {
    binding.message.setText(notification.getMessage());
    binding.imageBadge.setVisibility(notification.getReadAt() == null ? View.VISIBLE : View.GONE);

    DateTimestamp timestamp = notification.getCreatedAt().atSystemTimeZone();

    String formattedDate = timestamp.getShortFormattedDate();
    String formattedTime = timestamp.get12hrFormattedTime();
    // The creation time is converted to the system time zone first, so "today" means the device's
    // local day.
    boolean daysMatch = timestamp.isSameDay(DateTimestamp.now());
    String localisedId = daysMatch
        ? "_NOTIFICATION_CENTER_DATE_FORMAT_TODAY"
        : "_NOTIFICATION_CENTER_DATE_FORMAT";
    String badgeText = LocalisationHelper.localise(localisedId, new Mapping("DATE", formattedDate), new Mapping("TIME", formattedTime));

    binding.createdAt.setText(badgeText);

    String accessibilityText = itemView.getContext().getString(R.string.featured_notification_accessibility, notification.getMessage(), badgeText, index, size);
    binding.getRoot().setContentDescription(accessibilityText);

    // OneShotPreDrawListener runs once, just before the next draw, and then removes itself, so
    // each populate requests one extra layout.
    OneShotPreDrawListener.add(binding.getRoot(), new Runnable() {
      @Override
      public void run() {
        binding.getRoot().requestLayout();
      }
    });
  }
}
