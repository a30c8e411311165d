/*
 * Binds terms_and_condition_activity_view: a CoordinatorLayout root holding a bottom_sheet
 * LinearLayout and a fragment_holder FrameLayout. inflate builds the hierarchy and passes its root
 * to bind. bind looks up bottom_sheet, then fragment_holder, and stops at the first one missing
 * with an exception naming it. The root has no public field of its own and is reachable only
 * through getRoot.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class TermsAndConditionActivityViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * A FrameLayout that the binding only references; this class adds nothing to it.
   */
  @NonNull
  public final FrameLayout fragmentHolder;

  private TermsAndConditionActivityViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull FrameLayout fragmentHolder) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.fragmentHolder = fragmentHolder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater for layout parameters but never attaches there. Attaching is
   * done by addView when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static TermsAndConditionActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.terms_and_condition_activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionActivityViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // bottom_sheet is checked first, so when both views are absent the message names bottom_sheet.
    missingId: {
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a CoordinatorLayout
      // but has both children fails here with ClassCastException.
      return new TermsAndConditionActivityViewBinding((CoordinatorLayout) rootView, bottomSheet,
          fragmentHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
