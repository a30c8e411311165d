/*
 * Builds the manage_appointment_view layout, or wraps an inflated copy, and holds ten required
 * child views under a FrameLayout root: six CellView actions, a drive view, a progress bar with
 * its container and a book-another button. inflate always ends in bind. bind checks each id in a
 * fixed order and either returns a binding with every field non-null or throws naming the first
 * missing id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;
import com.garmerex.arc.view.DriveView;

/**
 * View binding for the manage appointment view.
 */
public final class ManageAppointmentViewBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout; another root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CellView addToCalendar;

  @NonNull
  public final CellView cancel;

  @NonNull
  public final DriveView driveHolder;

  @NonNull
  public final CellView invite;

  @NonNull
  public final CellView learn;

  /**
   * Looked up from the root, not from progressBarContainer, so it is found wherever it sits in the
   * hierarchy.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBarContainer;

  @NonNull
  public final CellView reschedule;

  @NonNull
  public final Button scheduledApptBookAnotherButton;

  @NonNull
  public final CellView seeOnMap;

  /**
   * Private; bind is the only caller and has null-checked every argument.
   */
  private ManageAppointmentViewBinding(@NonNull FrameLayout rootView,
      @NonNull CellView addToCalendar, @NonNull CellView cancel, @NonNull DriveView driveHolder,
      @NonNull CellView invite, @NonNull CellView learn, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressBarContainer, @NonNull CellView reschedule,
      @NonNull Button scheduledApptBookAnotherButton, @NonNull CellView seeOnMap) {
    this.rootView = rootView;
    this.addToCalendar = addToCalendar;
    this.cancel = cancel;
    this.driveHolder = driveHolder;
    this.invite = invite;
    this.learn = learn;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.reschedule = reschedule;
    this.scheduledApptBookAnotherButton = scheduledApptBookAnotherButton;
    this.seeOnMap = seeOnMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAppointmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAppointmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for the root's layout params; attaching happens by hand below so bind
    // receives this layout's root.
    View root = inflater.inflate(R.layout.manage_appointment_view, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAppointmentViewBinding bind(@NonNull View rootView) {
    // Kept outside the block so that, after a break, it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.add_to_calendar;
      CellView addToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendar == null) {
        break missingId;
      }

      // Ids such as cancel come from this app's R class imported above, not from android.R.
      id = R.id.cancel;
      CellView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.drive_holder;
      DriveView driveHolder = ViewBindings.findChildViewById(rootView, id);
      if (driveHolder == null) {
        break missingId;
      }

      id = R.id.invite;
      CellView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.learn;
      CellView learn = ViewBindings.findChildViewById(rootView, id);
      if (learn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      RelativeLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.reschedule;
      CellView reschedule = ViewBindings.findChildViewById(rootView, id);
      if (reschedule == null) {
        break missingId;
      }

      id = R.id.scheduled_appt_book_another_button;
      Button scheduledApptBookAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduledApptBookAnotherButton == null) {
        break missingId;
      }

      id = R.id.see_on_map;
      CellView seeOnMap = ViewBindings.findChildViewById(rootView, id);
      if (seeOnMap == null) {
        break missingId;
      }

      // Argument order must match the constructor. Six arguments are CellView, so swapping, say,
      // cancel and reschedule would compile and wire the wrong cells.
      return new ManageAppointmentViewBinding((FrameLayout) rootView, addToCalendar, cancel,
          driveHolder, invite, learn, progressBar, progressBarContainer, reschedule,
          scheduledApptBookAnotherButton, seeOnMap);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
