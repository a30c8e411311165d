/*
 * Binds the notification tester layout, a LinearLayout holding seven Buttons, to typed fields. The
 * inflate overloads inflate the layout and pass its root to bind, and bind can also be called on
 * an existing hierarchy. bind resolves the buttons in field order and builds the binding only
 * after all seven are found. Otherwise it throws a NullPointerException naming the first missing
 * id.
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

public final class NotificationTesterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button defaultNotification;

  @NonNull
  public final Button eligible;

  @NonNull
  public final Button journey;

  @NonNull
  public final Button pass;

  @NonNull
  public final Button reminder;

  @NonNull
  public final Button schedule;

  /**
   * Shares the id name selfie with a row in the settings layout. Lookups are confined to this
   * binding's root, so the two layouts don't interfere.
   */
  @NonNull
  public final Button selfie;

  private NotificationTesterViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button defaultNotification, @NonNull Button eligible, @NonNull Button journey,
      @NonNull Button pass, @NonNull Button reminder, @NonNull Button schedule,
      @NonNull Button selfie) {
    this.rootView = rootView;
    this.defaultNotification = defaultNotification;
    this.eligible = eligible;
    this.journey = journey;
    this.pass = pass;
    this.reminder = reminder;
    this.schedule = schedule;
    this.selfie = selfie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTesterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and its XML layout
    // parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTesterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. Attaching happens separately, so this
    // method always returns the layout's own root.
    View root = inflater.inflate(R.layout.notification_tester_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTesterViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported below.
    int id;
    // Lookups run in field order. The first null ends the block with id still holding that view's
    // id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.default_notification;
      Button defaultNotification = ViewBindings.findChildViewById(rootView, id);
      if (defaultNotification == null) {
        break missingId;
      }

      id = R.id.eligible;
      Button eligible = ViewBindings.findChildViewById(rootView, id);
      if (eligible == null) {
        break missingId;
      }

      id = R.id.journey;
      Button journey = ViewBindings.findChildViewById(rootView, id);
      if (journey == null) {
        break missingId;
      }

      id = R.id.pass;
      Button pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.reminder;
      Button reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.schedule;
      Button schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.selfie;
      Button selfie = ViewBindings.findChildViewById(rootView, id);
      if (selfie == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a LinearLayout.
      return new NotificationTesterViewBinding((LinearLayout) rootView, defaultNotification,
          eligible, journey, pass, reminder, schedule, selfie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
