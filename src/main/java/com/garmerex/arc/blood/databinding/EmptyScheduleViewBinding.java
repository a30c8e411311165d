/*
 * Wraps the schedule-appointment block, holding its image and button; the two empty-state bindings
 * call bind on the child they find under their own roots. inflate builds the layout, and bind
 * checks image first, then schedule_appointment.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class EmptyScheduleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final Button scheduleAppointment;

  private EmptyScheduleViewBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView image,
      @NonNull Button scheduleAppointment) {
    this.rootView = rootView;
    this.image = image;
    this.scheduleAppointment = scheduleAppointment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyScheduleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyScheduleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; addView attaches the root afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_schedule_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyScheduleViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.image;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // fails with ClassCastException at this assignment, not with the missing-view error.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.schedule_appointment;
      Button scheduleAppointment = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAppointment == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; when this type is used nested, rootView is
      // whatever view the outer binding found by id.
      return new EmptyScheduleViewBinding((LinearLayout) rootView, image, scheduleAppointment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
