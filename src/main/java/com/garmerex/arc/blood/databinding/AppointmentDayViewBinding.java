/*
 * Gives typed access to the views of the appointment_day_view layout, whose root is a ScrollView.
 * inflate reads the layout and calls bind, which finds ten required children by id in a fixed
 * order. It constructs the binding only when all ten are present, and otherwise throws naming the
 * first absent id. The three DateView fields and the start and end date rows are plain references,
 * and the binding keeps no state beyond them.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DateView;

/**
 * Built only through bind, because the constructor is private, so all fields are non-null whenever
 * an instance exists.
 */
public final class AppointmentDayViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final Button confirm;

  @NonNull
  public final DateView eligibleWeek;

  @NonNull
  public final TextView endAppointmentDate;

  @NonNull
  public final LinearLayout endAppointmentDateContainer;

  @NonNull
  public final DateView nextWeek;

  @NonNull
  public final LinearLayout scheduleAppointmentDayContainer;

  @NonNull
  public final TextView startAppointmentDate;

  @NonNull
  public final LinearLayout startAppointmentDateContainer;

  @NonNull
  public final DateView today;

  private AppointmentDayViewBinding(@NonNull ScrollView rootView, @NonNull TextView cancelAction,
      @NonNull Button confirm, @NonNull DateView eligibleWeek, @NonNull TextView endAppointmentDate,
      @NonNull LinearLayout endAppointmentDateContainer, @NonNull DateView nextWeek,
      @NonNull LinearLayout scheduleAppointmentDayContainer,
      @NonNull TextView startAppointmentDate,
      @NonNull LinearLayout startAppointmentDateContainer, @NonNull DateView today) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.confirm = confirm;
    this.eligibleWeek = eligibleWeek;
    this.endAppointmentDate = endAppointmentDate;
    this.endAppointmentDateContainer = endAppointmentDateContainer;
    this.nextWeek = nextWeek;
    this.scheduleAppointmentDayContainer = scheduleAppointmentDayContainer;
    this.startAppointmentDate = startAppointmentDate;
    this.startAppointmentDateContainer = startAppointmentDateContainer;
    this.today = today;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is created without parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static AppointmentDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater for layout params only; attaching happens through addView,
   * which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static AppointmentDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the ids in the order cancel_action, confirm, eligible_week and so on down to today,
   * assigning each to id before its lookup. A layout lacking both confirm and today therefore
   * reports only confirm.
   */
  @NonNull
  public static AppointmentDayViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.eligible_week;
      DateView eligibleWeek = ViewBindings.findChildViewById(rootView, id);
      if (eligibleWeek == null) {
        break missingId;
      }

      id = R.id.end_appointment_date;
      TextView endAppointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (endAppointmentDate == null) {
        break missingId;
      }

      id = R.id.end_appointment_date_container;
      LinearLayout endAppointmentDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (endAppointmentDateContainer == null) {
        break missingId;
      }

      id = R.id.next_week;
      DateView nextWeek = ViewBindings.findChildViewById(rootView, id);
      if (nextWeek == null) {
        break missingId;
      }

      id = R.id.schedule_appointment_day_container;
      LinearLayout scheduleAppointmentDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAppointmentDayContainer == null) {
        break missingId;
      }

      id = R.id.start_appointment_date;
      TextView startAppointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (startAppointmentDate == null) {
        break missingId;
      }

      id = R.id.start_appointment_date_container;
      LinearLayout startAppointmentDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (startAppointmentDateContainer == null) {
        break missingId;
      }

      id = R.id.today;
      DateView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound view is not a ScrollView, even when
      // all ten children were found.
      return new AppointmentDayViewBinding((ScrollView) rootView, cancelAction, confirm,
          eligibleWeek, endAppointmentDate, endAppointmentDateContainer, nextWeek,
          scheduleAppointmentDayContainer, startAppointmentDate, startAppointmentDateContainer,
          today);
    }
    // Reached only by a break, so id names the missing view; getResourceName yields a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
