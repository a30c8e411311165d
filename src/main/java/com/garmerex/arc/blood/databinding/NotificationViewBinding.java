/*
 * Binds the notification permission layout, a LinearLayout, to a PermissionView, a button
 * container and two buttons, done and reviewPermission. Both inflate overloads inflate the layout
 * and return bind's result. bind looks up four children by id in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException carrying the
 * missing id's resource name.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.PermissionView;

public final class NotificationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks up this container and the two buttons separately, each from the root. The buttons
   * are found wherever they sit under the root, whether inside this container or not.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button done;

  /**
   * Despite the field name, this is a PermissionView found below the root, not the root
   * LinearLayout.
   */
  @NonNull
  public final PermissionView notificationView;

  @NonNull
  public final Button reviewPermission;

  private NotificationViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull Button done,
      @NonNull PermissionView notificationView, @NonNull Button reviewPermission) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.done = done;
    this.notificationView = notificationView;
    this.reviewPermission = reviewPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root. Its XML layout parameters are not applied because no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. Because the root is added before
      // bind runs, a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported below.
    int id;
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.notification_view;
      // The element must be a PermissionView or a subclass. Any other type throws
      // ClassCastException on this assignment instead of the missing-view exception.
      PermissionView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.review_permission;
      Button reviewPermission = ViewBindings.findChildViewById(rootView, id);
      if (reviewPermission == null) {
        break missingId;
      }

      return new NotificationViewBinding((LinearLayout) rootView, buttonContainer, done,
          notificationView, reviewPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
