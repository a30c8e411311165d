/*
 * Binds the appointment_timeslot_list_view layout, whose root is a LockableNestedScrollView. Its
 * descendants include a map area, two timeslot RecyclerViews with their header containers and info
 * icons, a DriveView, and an included empty-state section. inflate creates the hierarchy and hands
 * it to bind, which looks up each required child by ID. bind also wraps the included empty-state
 * view in its own DriveTimeslotsEmptyViewBinding. The instance is built only when every lookup
 * succeeds; otherwise bind throws a NullPointerException naming the first absent ID.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DriveView;
import com.garmerex.arc.view.LockableNestedScrollView;
import com.google.android.gms.maps.MapView;

public final class AppointmentTimeslotListViewBinding implements ViewBinding {
  @NonNull
  private final LockableNestedScrollView rootView;

  @NonNull
  public final ImageView availabilityTimeslotsInfo;

  @NonNull
  public final ImageView availabilityUnfilteredTimeslotsInfo;

  @NonNull
  public final LinearLayout availableAppointmentsHeaderContainer;

  @NonNull
  public final DriveView driveHolder;

  /**
   * Nested binding for the included empty-state layout. Its children are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final DriveTimeslotsEmptyViewBinding emptyTimeslots;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final MapView mapView;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final LockableNestedScrollView nestedscrollView;

  @NonNull
  public final LinearLayout timeslotsContainer;

  @NonNull
  public final LinearLayout unfilteredHeaderContainer;

  @NonNull
  public final RecyclerView unfilteredListView;

  private AppointmentTimeslotListViewBinding(@NonNull LockableNestedScrollView rootView,
      @NonNull ImageView availabilityTimeslotsInfo,
      @NonNull ImageView availabilityUnfilteredTimeslotsInfo,
      @NonNull LinearLayout availableAppointmentsHeaderContainer, @NonNull DriveView driveHolder,
      @NonNull DriveTimeslotsEmptyViewBinding emptyTimeslots, @NonNull RecyclerView listView,
      @NonNull RelativeLayout mapContainer, @NonNull MapView mapView,
      @NonNull LockableNestedScrollView nestedscrollView,
      @NonNull LinearLayout timeslotsContainer, @NonNull LinearLayout unfilteredHeaderContainer,
      @NonNull RecyclerView unfilteredListView) {
    this.rootView = rootView;
    this.availabilityTimeslotsInfo = availabilityTimeslotsInfo;
    this.availabilityUnfilteredTimeslotsInfo = availabilityUnfilteredTimeslotsInfo;
    this.availableAppointmentsHeaderContainer = availableAppointmentsHeaderContainer;
    this.driveHolder = driveHolder;
    this.emptyTimeslots = emptyTimeslots;
    this.listView = listView;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.nestedscrollView = nestedscrollView;
    this.timeslotsContainer = timeslotsContainer;
    this.unfilteredHeaderContainer = unfilteredHeaderContainer;
    this.unfilteredListView = unfilteredListView;
  }

  @Override
  @NonNull
  public LockableNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentTimeslotListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentTimeslotListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // happens through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.appointment_timeslot_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentTimeslotListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves the failing ID
    // there for the message below. For example, if both list_view and unfiltered_list_view are
    // missing, list_view is named because it is checked earlier.
    missingId: {
      id = R.id.availability_timeslots_info;
      ImageView availabilityTimeslotsInfo = ViewBindings.findChildViewById(rootView, id);
      if (availabilityTimeslotsInfo == null) {
        break missingId;
      }

      id = R.id.availability_unfiltered_timeslots_info;
      ImageView availabilityUnfilteredTimeslotsInfo = ViewBindings.findChildViewById(rootView, id);
      if (availabilityUnfilteredTimeslotsInfo == null) {
        break missingId;
      }

      id = R.id.available_appointments_header_container;
      LinearLayout availableAppointmentsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableAppointmentsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.drive_holder;
      DriveView driveHolder = ViewBindings.findChildViewById(rootView, id);
      if (driveHolder == null) {
        break missingId;
      }

      id = R.id.empty_timeslots;
      // Fetched as a plain View because the ID marks the root of an included layout; it is wrapped
      // in its own binding below.
      View emptyTimeslots = ViewBindings.findChildViewById(rootView, id);
      if (emptyTimeslots == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so a missing include is reported with this layout's
      // empty_timeslots ID. Lookups for the included layout's own children are left to
      // DriveTimeslotsEmptyViewBinding.bind.
      DriveTimeslotsEmptyViewBinding binding_emptyTimeslots = DriveTimeslotsEmptyViewBinding.bind(emptyTimeslots);

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.map_container;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // There is no lookup and no id update here because the root itself fills this field. A root
      // of any other type fails with ClassCastException at this cast, before the remaining lookups
      // run.
      LockableNestedScrollView nestedscrollView = (LockableNestedScrollView) rootView;

      id = R.id.timeslots_container;
      LinearLayout timeslotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeslotsContainer == null) {
        break missingId;
      }

      id = R.id.unfiltered_header_container;
      LinearLayout unfilteredHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (unfilteredHeaderContainer == null) {
        break missingId;
      }

      id = R.id.unfiltered_list_view;
      RecyclerView unfilteredListView = ViewBindings.findChildViewById(rootView, id);
      if (unfilteredListView == null) {
        break missingId;
      }

      // Reached only after every lookup above found its view. The root is cast again for the
      // private rootView field.
      return new AppointmentTimeslotListViewBinding((LockableNestedScrollView) rootView,
          availabilityTimeslotsInfo, availabilityUnfilteredTimeslotsInfo,
          availableAppointmentsHeaderContainer, driveHolder, binding_emptyTimeslots, listView,
          mapContainer, mapView, nestedscrollView, timeslotsContainer, unfilteredHeaderContainer,
          unfilteredListView);
    }
    // Converts the numeric ID left in id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
