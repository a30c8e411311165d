/*
 * Binds the signup_age_why_know layout, a LinearLayout root with a single actionOkay TextView;
 * bind fails if that view is missing or the root is another type.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class SignupAgeWhyKnowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionOkay;

  private SignupAgeWhyKnowBinding(@NonNull LinearLayout rootView, @NonNull TextView actionOkay) {
    this.rootView = rootView;
    this.actionOkay = actionOkay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupAgeWhyKnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupAgeWhyKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned because attachToRoot is false; attaching, if requested, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.signup_age_why_know, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupAgeWhyKnowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With only one lookup, any missing-view failure reports action_okay.
    missingId: {
      id = R.id.action_okay;
      TextView actionOkay = ViewBindings.findChildViewById(rootView, id);
      if (actionOkay == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new SignupAgeWhyKnowBinding((LinearLayout) rootView, actionOkay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
