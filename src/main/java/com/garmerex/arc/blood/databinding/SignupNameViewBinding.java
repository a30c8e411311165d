/*
 * Exposes the ten child views of the name sign-up layout under a ScrollView root: for first and
 * last name each an EditText, error image, InputHeaderView and ConstraintLayout, plus a continue
 * button and a search container. inflate builds R.layout.signup_name_view and forwards the root to
 * bind. bind resolves ids in a fixed order and builds the object only once all ten are found, so a
 * caller never sees a partly filled binding. A missing id ends the search with a
 * NullPointerException that names it.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.InputHeaderView;

public final class SignupNameViewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final ImageView firstNameError;

  @NonNull
  public final InputHeaderView firstNameInputHeader;

  @NonNull
  public final ConstraintLayout firstNameInputView;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final ImageView lastNameError;

  @NonNull
  public final InputHeaderView lastNameInputHeader;

  @NonNull
  public final ConstraintLayout lastNameInputView;

  @NonNull
  public final LinearLayout searchContainer;

  private SignupNameViewBinding(@NonNull ScrollView rootView, @NonNull Button continueButton,
      @NonNull EditText firstName, @NonNull ImageView firstNameError,
      @NonNull InputHeaderView firstNameInputHeader, @NonNull ConstraintLayout firstNameInputView,
      @NonNull EditText lastName, @NonNull ImageView lastNameError,
      @NonNull InputHeaderView lastNameInputHeader, @NonNull ConstraintLayout lastNameInputView,
      @NonNull LinearLayout searchContainer) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.firstName = firstName;
    this.firstNameError = firstNameError;
    this.firstNameInputHeader = firstNameInputHeader;
    this.firstNameInputView = firstNameInputView;
    this.lastName = lastName;
    this.lastNameError = lastNameError;
    this.lastNameInputHeader = lastNameInputHeader;
    this.lastNameInputView = lastNameInputView;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root bind expects, not the parent;
    // attaching is the explicit addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.signup_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupNameViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Every first name lookup runs before any last name lookup, so when views from both groups
      // are missing the message names a first name id.
      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_error;
      ImageView firstNameError = ViewBindings.findChildViewById(rootView, id);
      if (firstNameError == null) {
        break missingId;
      }

      id = R.id.first_name_input_header;
      InputHeaderView firstNameInputHeader = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputHeader == null) {
        break missingId;
      }

      id = R.id.first_name_input_view;
      ConstraintLayout firstNameInputView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputView == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_error;
      ImageView lastNameError = ViewBindings.findChildViewById(rootView, id);
      if (lastNameError == null) {
        break missingId;
      }

      id = R.id.last_name_input_header;
      InputHeaderView lastNameInputHeader = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputHeader == null) {
        break missingId;
      }

      id = R.id.last_name_input_view;
      ConstraintLayout lastNameInputView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputView == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // All ten lookups passed by here; the ScrollView cast throws ClassCastException if bind is
      // given a root of another type.
      return new SignupNameViewBinding((ScrollView) rootView, continueButton, firstName,
          firstNameError, firstNameInputHeader, firstNameInputView, lastName, lastNameError,
          lastNameInputHeader, lastNameInputView, searchContainer);
    }
    // e.g. if last_name_input_view is the only missing view, every earlier lookup succeeds, id
    // holds that constant, and the message ends with id/last_name_input_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
