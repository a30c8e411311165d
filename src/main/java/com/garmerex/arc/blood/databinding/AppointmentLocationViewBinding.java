/*
 * Holds references to the appointment_location_view layout: three CellView rows and a cancel text
 * under a ScrollView root. bind looks up the four ids in order and returns a binding only when
 * each is found; otherwise it reports the first absent id by resource name. The inflate overloads
 * just read the layout and delegate to bind.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;

public final class AppointmentLocationViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CellView appointmentLocationAnother;

  @NonNull
  public final CellView appointmentLocationHome;

  @NonNull
  public final CellView appointmentLocationNear;

  @NonNull
  public final TextView cancelAction;

  /**
   * Stores the three rows and the cancel text exactly as bind passes them, in the order another,
   * home, near, cancel.
   */
  private AppointmentLocationViewBinding(@NonNull ScrollView rootView,
      @NonNull CellView appointmentLocationAnother,
      @NonNull CellView appointmentLocationHome,
      @NonNull CellView appointmentLocationNear, @NonNull TextView cancelAction) {
    this.rootView = rootView;
    this.appointmentLocationAnother = appointmentLocationAnother;
    this.appointmentLocationHome = appointmentLocationHome;
    this.appointmentLocationNear = appointmentLocationNear;
    this.cancelAction = cancelAction;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only used for layout params during inflation; with attachToParent true it must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static AppointmentLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so if home is missing after another is found, id is
   * R.id.appointment_location_home and that is the name in the exception.
   */
  @NonNull
  public static AppointmentLocationViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.appointment_location_another;
      CellView appointmentLocationAnother = ViewBindings.findChildViewById(rootView, id);
      if (appointmentLocationAnother == null) {
        break missingId;
      }

      id = R.id.appointment_location_home;
      CellView appointmentLocationHome = ViewBindings.findChildViewById(rootView, id);
      if (appointmentLocationHome == null) {
        break missingId;
      }

      id = R.id.appointment_location_near;
      CellView appointmentLocationNear = ViewBindings.findChildViewById(rootView, id);
      if (appointmentLocationNear == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      return new AppointmentLocationViewBinding((ScrollView) rootView, appointmentLocationAnother,
          appointmentLocationHome, appointmentLocationNear, cancelAction);
    }
    // Only reached through a break, so id always names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
