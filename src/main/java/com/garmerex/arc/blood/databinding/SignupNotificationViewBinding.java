/*
 * Binds the notification sign-up layout, a ConstraintLayout holding a continue button and a
 * PermissionView, to typed fields. inflate creates R.layout.signup_notification_view and passes
 * the root to bind, which looks up continue_button then notification_view and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.PermissionView;

public final class SignupNotificationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final PermissionView notificationView;

  private SignupNotificationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull PermissionView notificationView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.notificationView = notificationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, so the view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root, not the parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.signup_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupNotificationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.notification_view;
      PermissionView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      // Reached once both views exist; the root must be a ConstraintLayout for this cast to
      // succeed.
      return new SignupNotificationViewBinding((ConstraintLayout) rootView, continueButton,
          notificationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
