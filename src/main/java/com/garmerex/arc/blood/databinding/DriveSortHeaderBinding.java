/*
 * Binds the drive_sort_header layout, a LinearLayout root holding a disclaimer and a label
 * TextView and a sort_options ImageView. bind looks them up in that order, and a missing one ends
 * it with a NullPointerException naming that id. DriveListViewBinding builds this binding from its
 * sort_option include, so the same rules apply to that included layout.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class DriveSortHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView sortOptions;

  /**
   * Private; bind calls it only after all three views are found.
   */
  private DriveSortHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView disclaimer,
      @NonNull TextView label, @NonNull ImageView sortOptions) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.label = label;
    this.sortOptions = sortOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveSortHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the root is attached with addView
   * after inflation and not by the inflater.
   */
  @NonNull
  public static DriveSortHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drive_sort_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveSortHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so if both label and sort_options are missing the message names
    // label, which is checked first.
    int id;
    missingId: {
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.sort_options;
      ImageView sortOptions = ViewBindings.findChildViewById(rootView, id);
      if (sortOptions == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so another root
      // type fails here with a ClassCastException.
      return new DriveSortHeaderBinding((LinearLayout) rootView, disclaimer, label, sortOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
