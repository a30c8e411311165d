/*
 * Binds the appointment_reschedule_view layout, a ScrollView holding two CellView choices. inflate
 * creates the views and passes the root to bind. bind requires both children and fails with a
 * NullPointerException naming whichever is absent first.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;

public final class AppointmentRescheduleViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CellView reschedule;

  @NonNull
  public final CellView startOver;

  private AppointmentRescheduleViewBinding(@NonNull ScrollView rootView,
      @NonNull CellView reschedule, @NonNull CellView startOver) {
    this.rootView = rootView;
    this.reschedule = reschedule;
    this.startOver = startOver;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentRescheduleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is attached through
   * addView rather than by the inflater.
   */
  @NonNull
  public static AppointmentRescheduleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_reschedule_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * reschedule is checked before start_over, so if both are absent only reschedule is named; with
   * both present, the root is cast to ScrollView and wrapped.
   */
  @NonNull
  public static AppointmentRescheduleViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.reschedule;
      CellView reschedule = ViewBindings.findChildViewById(rootView, id);
      if (reschedule == null) {
        break missingId;
      }

      id = R.id.start_over;
      CellView startOver = ViewBindings.findChildViewById(rootView, id);
      if (startOver == null) {
        break missingId;
      }

      return new AppointmentRescheduleViewBinding((ScrollView) rootView, reschedule, startOver);
    }
    // getResourceName gives a package:id/name string, so the message shows the id by name rather
    // than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
