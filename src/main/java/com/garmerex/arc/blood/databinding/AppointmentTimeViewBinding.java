/*
 * Wraps the appointment_time_view layout so its children can be used as typed fields. The layout's
 * root is a ScrollView, and the fields cover seven descendants: four CellView options, a
 * LinearLayout container and two TextViews. Both inflate overloads end in bind, which looks up
 * every child and is the only caller of the private constructor. As a result, an instance exists
 * only once every required view was found. A missing view stops construction with a
 * NullPointerException that names its resource.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;

public final class AppointmentTimeViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CellView appointmentTimeAfternoon;

  @NonNull
  public final CellView appointmentTimeAllDay;

  @NonNull
  public final LinearLayout appointmentTimeContainer;

  @NonNull
  public final CellView appointmentTimeEvening;

  @NonNull
  public final CellView appointmentTimeMorning;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView specificTime;

  private AppointmentTimeViewBinding(@NonNull ScrollView rootView,
      @NonNull CellView appointmentTimeAfternoon, @NonNull CellView appointmentTimeAllDay,
      @NonNull LinearLayout appointmentTimeContainer, @NonNull CellView appointmentTimeEvening,
      @NonNull CellView appointmentTimeMorning, @NonNull TextView cancelAction,
      @NonNull TextView specificTime) {
    this.rootView = rootView;
    this.appointmentTimeAfternoon = appointmentTimeAfternoon;
    this.appointmentTimeAllDay = appointmentTimeAllDay;
    this.appointmentTimeContainer = appointmentTimeContainer;
    this.appointmentTimeEvening = appointmentTimeEvening;
    this.appointmentTimeMorning = appointmentTimeMorning;
    this.cancelAction = cancelAction;
    this.specificTime = specificTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until the caller attaches the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only lets the inflater build layout params for
    // the root, and attaching is done separately by addView. Because addView is called on parent,
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.appointment_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentTimeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds the ID that failed. For example, if both appointment_time_morning and
    // specific_time are absent, the morning ID is reported because it is checked first.
    missingId: {
      id = R.id.appointment_time_afternoon;
      CellView appointmentTimeAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTimeAfternoon == null) {
        break missingId;
      }

      id = R.id.appointment_time_all_day;
      CellView appointmentTimeAllDay = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTimeAllDay == null) {
        break missingId;
      }

      id = R.id.appointment_time_container;
      LinearLayout appointmentTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTimeContainer == null) {
        break missingId;
      }

      id = R.id.appointment_time_evening;
      CellView appointmentTimeEvening = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTimeEvening == null) {
        break missingId;
      }

      id = R.id.appointment_time_morning;
      CellView appointmentTimeMorning = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTimeMorning == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.specific_time;
      TextView specificTime = ViewBindings.findChildViewById(rootView, id);
      if (specificTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new AppointmentTimeViewBinding((ScrollView) rootView, appointmentTimeAfternoon,
          appointmentTimeAllDay, appointmentTimeContainer, appointmentTimeEvening,
          appointmentTimeMorning, cancelAction, specificTime);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
