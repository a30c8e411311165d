/*
 * Wraps the about_notes_activity_view layout. inflate builds the view tree from that resource, and
 * bind pulls out the bottom_sheet and container_content children by id. bind stores those children
 * and the root, cast to CoordinatorLayout, in final fields. Instances exist only through these
 * static methods because the constructor is private. If either child is missing from the layout,
 * bind throws instead of producing a partly filled binding.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class AboutNotesActivityViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final LinearLayout containerContent;

  private AboutNotesActivityViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull LinearLayout containerContent) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.containerContent = containerContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutNotesActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutNotesActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never handed to the inflater, because true would make it return the
    // parent, not the inflated root, and bind would look in the wrong tree.
    View root = inflater.inflate(R.layout.about_notes_activity_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutNotesActivityViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      // Only a CoordinatorLayout root passes this cast; a layout with a different top view throws
      // ClassCastException.
      return new AboutNotesActivityViewBinding((CoordinatorLayout) rootView, bottomSheet,
          containerContent);
    }
    // Because id keeps the last value assigned, a missing container_content is reported by its own
    // name after bottom_sheet was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
