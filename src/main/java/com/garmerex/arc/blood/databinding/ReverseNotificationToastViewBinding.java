/*
 * Binds R.layout.reverse_notification_toast_view, whose root is itself a BloodToastView, and
 * exposes the image, title and subtitle found inside it. bind looks up three ids and reuses the
 * root as notificationToast, so getRoot and that field refer to the same object. inflate creates
 * the tree and hands it to bind.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.BloodToastView;

public final class ReverseNotificationToastViewBinding implements ViewBinding {
  @NonNull
  private final BloodToastView rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final BloodToastView notificationToast;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ReverseNotificationToastViewBinding(@NonNull BloodToastView rootView,
      @NonNull ImageView image, @NonNull BloodToastView notificationToast,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.notificationToast = notificationToast;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public BloodToastView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReverseNotificationToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReverseNotificationToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reverse_notification_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReverseNotificationToastViewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root. id is not updated here, so a root that is not a BloodToastView fails with
      // ClassCastException, not with the missing-view message.
      BloodToastView notificationToast = (BloodToastView) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ReverseNotificationToastViewBinding((BloodToastView) rootView, image,
          notificationToast, subtitle, title);
    }
    // If subtitle is missing, id still holds R.id.subtitle and the message names it. image is
    // checked first, so it is reported ahead of either text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
