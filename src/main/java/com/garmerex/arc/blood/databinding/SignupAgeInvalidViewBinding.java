/*
 * Holds the four views of signup_age_invalid_view (a Button, a TextView, a ScrollView and a
 * Toolbar) under a LinearLayout root. Instances are made only by bind, called directly or through
 * inflate, and only when every lookup succeeds.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class SignupAgeInvalidViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callRedcross;

  @NonNull
  public final TextView checkPolicyLink;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; the only caller is bind, after all four lookups return non-null.
   */
  private SignupAgeInvalidViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button callRedcross, @NonNull TextView checkPolicyLink,
      @NonNull ScrollView scrollContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.callRedcross = callRedcross;
    this.checkPolicyLink = checkPolicyLink;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupAgeInvalidViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation, but the view is added to it only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static SignupAgeInvalidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signup_age_invalid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupAgeInvalidViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null result exits with id pointing at that view. For example, a layout lacking
    // scroll_container fails with that name even if toolbar is also missing.
    missingId: {
      id = R.id.call_redcross;
      Button callRedcross = ViewBindings.findChildViewById(rootView, id);
      if (callRedcross == null) {
        break missingId;
      }

      id = R.id.check_policy_link;
      TextView checkPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (checkPolicyLink == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of another type throws ClassCastException here.
      return new SignupAgeInvalidViewBinding((LinearLayout) rootView, callRedcross, checkPolicyLink,
          scrollContainer, toolbar);
    }
    // Resolves the failing id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
