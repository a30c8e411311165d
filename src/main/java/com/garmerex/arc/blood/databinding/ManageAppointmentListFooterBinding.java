/*
 * Builds the manage_appointment_list_footer layout, or wraps an inflated copy, holding its single
 * schedule button under a FrameLayout root. inflate defers to bind, which throws with the button's
 * resource name if it is absent.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class ManageAppointmentListFooterBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout; any other root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionSchedule;

  private ManageAppointmentListFooterBinding(@NonNull FrameLayout rootView,
      @NonNull Button actionSchedule) {
    this.rootView = rootView;
    this.actionSchedule = actionSchedule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAppointmentListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAppointmentListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is manual so the footer root, not parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.manage_appointment_list_footer, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAppointmentListFooterBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, leaving this block early always means action_schedule was missing.
    missingId: {
      id = R.id.action_schedule;
      Button actionSchedule = ViewBindings.findChildViewById(rootView, id);
      if (actionSchedule == null) {
        break missingId;
      }

      return new ManageAppointmentListFooterBinding((FrameLayout) rootView, actionSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
