/*
 * Binds the siebel_down layout: a CoordinatorLayout root whose tree contains bottomSheet, two
 * buttons and a NestedScrollView. bind resolves those four views by id in declaration order and
 * builds the binding only if all of them resolve. The first missing view ends the search and is
 * reported by resource name in a NullPointerException. Both inflate overloads feed a freshly
 * inflated tree into bind.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class SiebelDownBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final Button buttonCallForAppointment;

  @NonNull
  public final Button buttonContinueAnyway;

  @NonNull
  public final NestedScrollView containerContent;

  /**
   * Private; only bind constructs instances, once all four children are known to be non-null.
   */
  private SiebelDownBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull Button buttonCallForAppointment,
      @NonNull Button buttonContinueAnyway, @NonNull NestedScrollView containerContent) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonCallForAppointment = buttonCallForAppointment;
    this.buttonContinueAnyway = buttonContinueAnyway;
    this.containerContent = containerContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not resolved against a container, and
   * the view stays detached.
   */
  @NonNull
  public static SiebelDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiebelDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the CoordinatorLayout root that bind
    // casts; a null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.siebel_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiebelDownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If bottom_sheet resolves but button_call_for_appointment does not, control leaves here with
    // id equal to R.id.button_call_for_appointment, and the remaining two lookups are skipped.
    missingId: {
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.button_call_for_appointment;
      Button buttonCallForAppointment = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallForAppointment == null) {
        break missingId;
      }

      id = R.id.button_continue_anyway;
      Button buttonContinueAnyway = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueAnyway == null) {
        break missingId;
      }

      id = R.id.container_content;
      NestedScrollView containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // CoordinatorLayout.
      return new SiebelDownBinding((CoordinatorLayout) rootView, bottomSheet,
          buttonCallForAppointment, buttonContinueAnyway, containerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
