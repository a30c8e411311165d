/*
 * Maps the signup_age_view layout, rooted in a ScrollView, to five typed fields, among them the
 * EditText dob. bind looks the views up in a fixed order and returns a binding only if each one is
 * present. inflate is the usual entry point and always goes through bind.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class SignupAgeViewBinding implements ViewBinding {
  /**
   * ScrollView root; getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final FrameLayout dateInput;

  @NonNull
  public final EditText dob;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView whyWeNeedToKnow;

  private SignupAgeViewBinding(@NonNull ScrollView rootView, @NonNull Button continueButton,
      @NonNull FrameLayout dateInput, @NonNull EditText dob, @NonNull TextView textView,
      @NonNull TextView whyWeNeedToKnow) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.dateInput = dateInput;
    this.dob = dob;
    this.textView = textView;
    this.whyWeNeedToKnow = whyWeNeedToKnow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupAgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the returned view is the ScrollView root. attachToParent
   * adds it afterwards and then needs a non-null parent.
   */
  @NonNull
  public static SignupAgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signup_age_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupAgeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id always holds the lookup in progress. When a child is missing, say dob, the block is left
    // with id equal to R.id.dob, and textView and why_we_need_to_know are never searched.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.date_input;
      FrameLayout dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.dob;
      EditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.why_we_need_to_know;
      TextView whyWeNeedToKnow = ViewBindings.findChildViewById(rootView, id);
      if (whyWeNeedToKnow == null) {
        break missingId;
      }

      // Reached only when all five views are found; the cast fails if the root given to bind is
      // not a ScrollView.
      return new SignupAgeViewBinding((ScrollView) rootView, continueButton, dateInput, dob,
          textView, whyWeNeedToKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
