/*
 * Binds save_lives_view, a LinearLayout containing two CellView entries named encourage and
 * schedule, to typed fields. Both inflate overloads and direct calls to bind converge on the same
 * ID lookup, which builds the holder only when both cells are present.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;

public final class SaveLivesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CellView encourage;

  @NonNull
  public final CellView schedule;

  private SaveLivesViewBinding(@NonNull LinearLayout rootView, @NonNull CellView encourage,
      @NonNull CellView schedule) {
    this.rootView = rootView;
    this.encourage = encourage;
    this.schedule = schedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveLivesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveLivesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.save_lives_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveLivesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.encourage;
      // findChildViewById is generic, so the CellView type is checked at this assignment; a view
      // with this ID of another class throws ClassCastException here.
      CellView encourage = ViewBindings.findChildViewById(rootView, id);
      if (encourage == null) {
        break missingId;
      }

      id = R.id.schedule;
      CellView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      // The root is stored as given, and getRoot returns this same LinearLayout.
      return new SaveLivesViewBinding((LinearLayout) rootView, encourage, schedule);
    }
    // If encourage is found but schedule is not, the message is the fixed prefix followed by the
    // resource name for schedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
