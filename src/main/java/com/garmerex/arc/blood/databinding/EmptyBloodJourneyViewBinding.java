/*
 * Wraps the empty-journey layout in typed view references: inflate builds the tree and passes its
 * root to bind, which finds each required child by id and fails on the first one absent. The
 * schedule block inside it is bound by EmptyScheduleViewBinding.bind, so that block's own children
 * are checked as well. The root doubles as scrollContainer, so getRoot() and that field return the
 * same object.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class EmptyBloodJourneyViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EmptyScheduleViewBinding emptyScheduleView;

  @NonNull
  public final LinearLayout journeyContainer;

  @NonNull
  public final NestedScrollView scrollContainer;

  private EmptyBloodJourneyViewBinding(@NonNull NestedScrollView rootView,
      @NonNull EmptyScheduleViewBinding emptyScheduleView,
      @NonNull LinearLayout journeyContainer, @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.emptyScheduleView = emptyScheduleView;
    this.journeyContainer = journeyContainer;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBloodJourneyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBloodJourneyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent while the returned view stays the inflated root. addView then attaches it,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_blood_journey_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBloodJourneyViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.empty_schedule_view;
      View emptyScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleView == null) {
        break missingId;
      }
      // If the schedule child lacks its own views, this call throws and names the nested id; that
      // exception passes straight out of the block.
      EmptyScheduleViewBinding binding_emptyScheduleView = EmptyScheduleViewBinding.bind(emptyScheduleView);

      id = R.id.journey_container;
      LinearLayout journeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (journeyContainer == null) {
        break missingId;
      }

      // The root holds this view's id, so it is cast instead of looked up; a root of another type
      // throws ClassCastException.
      NestedScrollView scrollContainer = (NestedScrollView) rootView;

      return new EmptyBloodJourneyViewBinding((NestedScrollView) rootView,
          binding_emptyScheduleView, journeyContainer, scrollContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
