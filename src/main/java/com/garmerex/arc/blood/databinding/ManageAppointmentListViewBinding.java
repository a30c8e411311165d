/*
 * Builds the manage_appointment_list_view layout, or wraps an inflated copy, and holds a ListView,
 * an empty-state LinearLayout and a nested EmptyScheduleViewBinding under a FrameLayout root. bind
 * finds the included empty-schedule root by id and hands it to EmptyScheduleViewBinding.bind
 * before checking the remaining ids. If any id is missing, it throws with the first missing id's
 * resource name.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

/**
 * Provides binding for the view components of the Manage Appointment List View.
 */
public final class ManageAppointmentListViewBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout; another root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a View, built from the view whose id is empty_schedule_view.
   */
  @NonNull
  public final EmptyScheduleViewBinding emptyScheduleView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ListView listView;

  private ManageAppointmentListViewBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyScheduleViewBinding emptyScheduleView, @NonNull LinearLayout emptyView,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.emptyScheduleView = emptyScheduleView;
    this.emptyView = emptyView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAppointmentListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAppointmentListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is manual so bind gets this layout's own root.
    View root = inflater.inflate(R.layout.manage_appointment_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAppointmentListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_schedule_view;
      // Fetched as a plain View because only its presence is checked here; its children are left
      // to the nested binding.
      View emptyScheduleRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleRoot == null) {
        break missingId;
      }
      // Runs before empty_view and list_view are checked, so any failure the nested bind raises
      // comes first.
      EmptyScheduleViewBinding emptyScheduleView = EmptyScheduleViewBinding.bind(emptyScheduleRoot);

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ManageAppointmentListViewBinding((FrameLayout) rootView, emptyScheduleView,
          emptyView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
