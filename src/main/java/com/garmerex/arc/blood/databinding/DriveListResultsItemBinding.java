/*
 * Binds the drive_list_results_item layout, a LinearLayout root holding loading views, a
 * RecyclerView for timeslots, a see-all label and an included layout bound through
 * DriveTimeslotsEmptyViewBinding. bind checks six ids in order and passes the empty_timeslots view
 * on to that nested binding's own bind before continuing. The root does double duty: it is both
 * rootView and the public timeslotsContainer field. Any missing id ends bind with a
 * NullPointerException naming it.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class DriveListResultsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLoading;

  @NonNull
  public final LinearLayout containerLoadingItems;

  /**
   * Stored as a nested binding rather than a plain view, so the included layout's children are
   * reached through its fields.
   */
  @NonNull
  public final DriveTimeslotsEmptyViewBinding emptyTimeslots;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textSeeAll;

  /**
   * The same object as rootView; bind assigns the root here with no lookup.
   */
  @NonNull
  public final LinearLayout timeslotsContainer;

  @NonNull
  public final RecyclerView timeslotsRecyclerView;

  private DriveListResultsItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerLoading, @NonNull LinearLayout containerLoadingItems,
      @NonNull DriveTimeslotsEmptyViewBinding emptyTimeslots, @NonNull ProgressBar progressLoading,
      @NonNull TextView textSeeAll, @NonNull LinearLayout timeslotsContainer,
      @NonNull RecyclerView timeslotsRecyclerView) {
    this.rootView = rootView;
    this.containerLoading = containerLoading;
    this.containerLoadingItems = containerLoadingItems;
    this.emptyTimeslots = emptyTimeslots;
    this.progressLoading = progressLoading;
    this.textSeeAll = textSeeAll;
    this.timeslotsContainer = timeslotsContainer;
    this.timeslotsRecyclerView = timeslotsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveListResultsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveListResultsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drive_list_results_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveListResultsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_loading;
      FrameLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.container_loading_items;
      LinearLayout containerLoadingItems = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingItems == null) {
        break missingId;
      }

      id = R.id.empty_timeslots;
      // Found first as a plain View only to test it for null; the field stores the binding built
      // from it.
      View emptyTimeslots = ViewBindings.findChildViewById(rootView, id);
      if (emptyTimeslots == null) {
        break missingId;
      }
      // Runs before progress_loading and the later ids are checked, so anything this call throws
      // leaves bind before those lookups happen.
      DriveTimeslotsEmptyViewBinding binding_emptyTimeslots = DriveTimeslotsEmptyViewBinding.bind(emptyTimeslots);

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.text_see_all;
      TextView textSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textSeeAll == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup or null check, so this step can never break
      // out; the cast happens here, before the constructor call casts the same object again.
      LinearLayout timeslotsContainer = (LinearLayout) rootView;

      id = R.id.timeslots_recycler_view;
      RecyclerView timeslotsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeslotsRecyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; timeslotsContainer and rootView are the
      // same LinearLayout.
      return new DriveListResultsItemBinding((LinearLayout) rootView, containerLoading,
          containerLoadingItems, binding_emptyTimeslots, progressLoading, textSeeAll,
          timeslotsContainer, timeslotsRecyclerView);
    }
    // The id here is that of the lookup that broke out, for example text_see_all if that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
