/*
 * Gives typed access to the title and body TextViews inside R.layout.push_notifications_view,
 * whose root is a LinearLayout. The inflate overloads produce the view tree and hand it to bind.
 * bind resolves both ids and builds the binding only if neither lookup returns null.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class PushNotificationsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pushNotificationsBody;

  @NonNull
  public final TextView pushNotificationsTitle;

  private PushNotificationsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pushNotificationsBody, @NonNull TextView pushNotificationsTitle) {
    this.rootView = rootView;
    this.pushNotificationsBody = pushNotificationsBody;
    this.pushNotificationsTitle = pushNotificationsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent and no attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushNotificationsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_notifications_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationsViewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The body is checked before the title, so a layout lacking both reports
    // push_notifications_body. The labelled block lets any failed check jump straight to the
    // shared error path below.
    missingId: {
      id = R.id.push_notifications_body;
      TextView pushNotificationsBody = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsBody == null) {
        break missingId;
      }

      id = R.id.push_notifications_title;
      TextView pushNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsTitle == null) {
        break missingId;
      }

      return new PushNotificationsViewBinding((LinearLayout) rootView, pushNotificationsBody,
          pushNotificationsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException with the resource name appended, so a
    // mismatched layout fails at bind time rather than when a field is later used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
