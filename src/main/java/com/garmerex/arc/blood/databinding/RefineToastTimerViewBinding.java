/*
 * Gives typed references to a reset Button, a time TextView and an EditText inside
 * R.layout.refine_toast_timer_view, whose root is a LinearLayout. The inflate overloads build that
 * tree and call bind. bind requires all three ids to resolve before it builds the binding, whose
 * fields never change afterwards.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class RefineToastTimerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button refineReset;

  @NonNull
  public final TextView refineTime;

  /**
   * Declared as EditText, so the view under refine_toast_time_edittext must be an EditText or a
   * subclass. A plain TextView there fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final EditText refineToastTimeEdittext;

  private RefineToastTimerViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button refineReset, @NonNull TextView refineTime,
      @NonNull EditText refineToastTimeEdittext) {
    this.rootView = rootView;
    this.refineReset = refineReset;
    this.refineTime = refineTime;
    this.refineToastTimeEdittext = refineToastTimeEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefineToastTimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefineToastTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; the root is added to parent below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.refine_toast_timer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefineToastTimerViewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Reset is checked first, then time, then the edit text, so an error always names the earliest
    // of the three that is missing.
    missingId: {
      id = R.id.refine_reset;
      Button refineReset = ViewBindings.findChildViewById(rootView, id);
      if (refineReset == null) {
        break missingId;
      }

      id = R.id.refine_time;
      TextView refineTime = ViewBindings.findChildViewById(rootView, id);
      if (refineTime == null) {
        break missingId;
      }

      id = R.id.refine_toast_time_edittext;
      EditText refineToastTimeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (refineToastTimeEdittext == null) {
        break missingId;
      }

      return new RefineToastTimerViewBinding((LinearLayout) rootView, refineReset, refineTime,
          refineToastTimeEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
