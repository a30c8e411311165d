/*
 * Binds one notification_item_view layout: a ConstraintLayout holding a badge image plus date and
 * message text views. The three-argument inflate creates the layout, and bind resolves the three
 * ids in order, throwing and naming the first one missing. Each instance refers only to the views
 * of one inflated item.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class NotificationItemViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; any other root class
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageBadge;

  @NonNull
  public final TextView textNotificationDate;

  @NonNull
  public final TextView textNotificationMessage;

  /**
   * Private; bind is the only way in, and it passes three found, non-null views.
   */
  private NotificationItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageBadge, @NonNull TextView textNotificationDate,
      @NonNull TextView textNotificationMessage) {
    this.rootView = rootView;
    this.imageBadge = imageBadge;
    this.textNotificationDate = textNotificationDate;
    this.textNotificationMessage = textNotificationMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and false, the root takes its layout params from the parent without being
    // attached. Attaching is done below only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_badge;
      ShapeableImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.text_notification_date;
      TextView textNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationDate == null) {
        break missingId;
      }

      id = R.id.text_notification_message;
      TextView textNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationMessage == null) {
        break missingId;
      }

      // Reached only when the badge and both text views were found.
      return new NotificationItemViewBinding((ConstraintLayout) rootView, imageBadge,
          textNotificationDate, textNotificationMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
