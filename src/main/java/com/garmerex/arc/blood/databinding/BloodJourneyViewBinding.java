/*
 * Binds the blood_journey_view layout, whose root is a LockableNestedScrollView, to seven required
 * descendants. inflate creates the tree without attaching it, adds it to the parent if asked, then
 * calls bind. bind checks each id in field order and throws, naming the first one that is absent.
 * Each view, including the CardView container and the DriveView under drive_holder, is found by
 * its own id searched from the root. Nothing here checks how those views are nested inside each
 * other.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DriveView;
import com.garmerex.arc.view.LockableNestedScrollView;

public final class BloodJourneyViewBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete scroll-view type, so callers can use that type without
   * casting.
   */
  @NonNull
  private final LockableNestedScrollView rootView;

  @NonNull
  public final LinearLayout bloodJourneyContainer;

  @NonNull
  public final Button buttonScheduleAppointment;

  @NonNull
  public final CardView containerJourneyDrive;

  @NonNull
  public final RelativeLayout containerScheduleAppointment;

  @NonNull
  public final DriveView driveHolder;

  @NonNull
  public final LinearLayout journeyContainer;

  @NonNull
  public final RelativeLayout loadingIndicator;

  /**
   * Private, so bind's presence checks always run first. The argument order matches the fields, so
   * a new view needs a field, a parameter and a lookup added together.
   */
  private BloodJourneyViewBinding(@NonNull LockableNestedScrollView rootView,
      @NonNull LinearLayout bloodJourneyContainer,
      @NonNull Button buttonScheduleAppointment, @NonNull CardView containerJourneyDrive,
      @NonNull RelativeLayout containerScheduleAppointment, @NonNull DriveView driveHolder,
      @NonNull LinearLayout journeyContainer, @NonNull RelativeLayout loadingIndicator) {
    this.rootView = rootView;
    this.bloodJourneyContainer = bloodJourneyContainer;
    this.buttonScheduleAppointment = buttonScheduleAppointment;
    this.containerJourneyDrive = containerJourneyDrive;
    this.containerScheduleAppointment = containerScheduleAppointment;
    this.driveHolder = driveHolder;
    this.journeyContainer = journeyContainer;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public LockableNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodJourneyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodJourneyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root; parent, if given, only provides its layout params.
    View root = inflater.inflate(R.layout.blood_journey_view, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodJourneyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break leaves id on the first missing view. For example, if drive_holder is absent, the
    // four lookups before it have succeeded, and journey_container and loading_indicator are never
    // searched.
    missingId: {
      id = R.id.blood_journey_container;
      LinearLayout bloodJourneyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bloodJourneyContainer == null) {
        break missingId;
      }

      id = R.id.button_schedule_appointment;
      Button buttonScheduleAppointment = ViewBindings.findChildViewById(rootView, id);
      if (buttonScheduleAppointment == null) {
        break missingId;
      }

      id = R.id.container_journey_drive;
      CardView containerJourneyDrive = ViewBindings.findChildViewById(rootView, id);
      if (containerJourneyDrive == null) {
        break missingId;
      }

      id = R.id.container_schedule_appointment;
      RelativeLayout containerScheduleAppointment = ViewBindings.findChildViewById(rootView, id);
      if (containerScheduleAppointment == null) {
        break missingId;
      }

      id = R.id.drive_holder;
      DriveView driveHolder = ViewBindings.findChildViewById(rootView, id);
      if (driveHolder == null) {
        break missingId;
      }

      id = R.id.journey_container;
      LinearLayout journeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (journeyContainer == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      RelativeLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a LockableNestedScrollView.
      return new BloodJourneyViewBinding((LockableNestedScrollView) rootView, bloodJourneyContainer,
          buttonScheduleAppointment, containerJourneyDrive, containerScheduleAppointment,
          driveHolder, journeyContainer, loadingIndicator);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
