/*
 * Binds the signup_donor_check_view layout: a ScrollView root with noButton, searchContainer and
 * yesButton. inflate creates the tree and passes it to bind. bind checks the three ids in that
 * order and either builds the binding or throws, naming the first absent view.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class SignupDonorCheckViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button noButton;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final Button yesButton;

  /**
   * Private; bind is the only caller and passes it three verified views.
   */
  private SignupDonorCheckViewBinding(@NonNull ScrollView rootView, @NonNull Button noButton,
      @NonNull LinearLayout searchContainer, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.searchContainer = searchContainer;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupDonorCheckViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params unless attachToParent is true, in which case a null parent
   * throws NullPointerException.
   */
  @NonNull
  public static SignupDonorCheckViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signup_donor_check_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupDonorCheckViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If search_container is missing, the block exits before yes_button is looked up, so only the
    // first gap is ever reported.
    missingId: {
      id = R.id.no_button;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The ScrollView cast runs last, after all three children are found, so a wrong root type
      // surfaces as ClassCastException rather than a missing-view error.
      return new SignupDonorCheckViewBinding((ScrollView) rootView, noButton, searchContainer,
          yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
