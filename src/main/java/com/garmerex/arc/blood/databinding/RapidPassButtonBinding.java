/*
 * Holds references to the views of R.layout.rapid_pass_button: two buttons, a text label, a
 * LottieAnimationView and a nested LinearLayout, all under a LinearLayout root. Inflating and
 * binding are split, so an existing tree can be wrapped with bind alone, while inflate creates the
 * tree first and then calls bind. Every field is final and non-null once construction succeeds.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garmerex.arc.blood.R;

public final class RapidPassButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button completeRapidpass;

  @NonNull
  public final LottieAnimationView lottieCheck;

  @NonNull
  public final TextView rapidPassText;

  /**
   * Found by id like the other views, but it must be a LinearLayout. findChildViewById returns an
   * inferred generic type, so a different view class under this id fails with ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final LinearLayout rapidpassCompletedHolder;

  @NonNull
  public final Button showRapidpass;

  private RapidPassButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button completeRapidpass, @NonNull LottieAnimationView lottieCheck,
      @NonNull TextView rapidPassText, @NonNull LinearLayout rapidpassCompletedHolder,
      @NonNull Button showRapidpass) {
    this.rootView = rootView;
    this.completeRapidpass = completeRapidpass;
    this.lottieCheck = lottieCheck;
    this.rapidPassText = rapidPassText;
    this.rapidpassCompletedHolder = rapidpassCompletedHolder;
    this.showRapidpass = showRapidpass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RapidPassButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RapidPassButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is done below so that bind always
    // gets the inflated root. attachToParent true needs a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.rapid_pass_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RapidPassButtonBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Five lookups run in declaration order, and the first one to return null ends the search with
    // id holding its id. For instance, if lottie_check is absent, complete_rapidpass is found, id
    // becomes R.id.lottie_check, and the other three are never searched.
    missingId: {
      id = R.id.complete_rapidpass;
      Button completeRapidpass = ViewBindings.findChildViewById(rootView, id);
      if (completeRapidpass == null) {
        break missingId;
      }

      id = R.id.lottie_check;
      LottieAnimationView lottieCheck = ViewBindings.findChildViewById(rootView, id);
      if (lottieCheck == null) {
        break missingId;
      }

      id = R.id.rapid_pass_text;
      TextView rapidPassText = ViewBindings.findChildViewById(rootView, id);
      if (rapidPassText == null) {
        break missingId;
      }

      id = R.id.rapidpass_completed_holder;
      LinearLayout rapidpassCompletedHolder = ViewBindings.findChildViewById(rootView, id);
      if (rapidpassCompletedHolder == null) {
        break missingId;
      }

      id = R.id.show_rapidpass;
      Button showRapidpass = ViewBindings.findChildViewById(rootView, id);
      if (showRapidpass == null) {
        break missingId;
      }

      return new RapidPassButtonBinding((LinearLayout) rootView, completeRapidpass, lottieCheck,
          rapidPassText, rapidpassCompletedHolder, showRapidpass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
