/*
 * Wraps the signup username layout in a typed holder, with a ScrollView as its root. Either
 * inflate builds the view tree and passes the root to bind, or bind is called on a root that is
 * already inflated. bind looks up six required children by id in a fixed order. The first one that
 * is absent ends the search and raises a NullPointerException naming that id's resource. When all
 * six are found, the private constructor stores them as public final fields, so callers reach each
 * widget without their own lookups.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.InputHeaderView;

/**
 * Binds signup_username_view, with a ScrollView root: the username field with its header, error
 * icon and input background, the continue button and the link back to login.
 */
public final class SignupUsernameViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the cast in bind requires it to be a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView navToLanding;

  @NonNull
  public final InputHeaderView signupUsernameTitle;

  /**
   * The editable username field itself, separate from the InputHeaderView above it and the error
   * icon beside it.
   */
  @NonNull
  public final EditText username;

  @NonNull
  public final ImageView usernameError;

  @NonNull
  public final ConstraintLayout usernameInputView;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so none of the
   * public fields is ever null.
   */
  private SignupUsernameViewBinding(@NonNull ScrollView rootView, @NonNull Button continueButton,
      @NonNull TextView navToLanding, @NonNull InputHeaderView signupUsernameTitle,
      @NonNull EditText username, @NonNull ImageView usernameError,
      @NonNull ConstraintLayout usernameInputView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.navToLanding = navToLanding;
    this.signupUsernameTitle = signupUsernameTitle;
    this.username = username;
    this.usernameError = usernameError;
    this.usernameInputView = usernameInputView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupUsernameViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no layout params
    // from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupUsernameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout's own root; attaching is a separate step.
    View root = inflater.inflate(R.layout.signup_username_view, parent, false);
    // Attaching needs a real parent: with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupUsernameViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id before the search, so the error names the view that was missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.nav_to_landing;
      TextView navToLanding = ViewBindings.findChildViewById(rootView, id);
      if (navToLanding == null) {
        break missingId;
      }

      id = R.id.signup_username_title;
      InputHeaderView signupUsernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupUsernameTitle == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_error;
      ImageView usernameError = ViewBindings.findChildViewById(rootView, id);
      if (usernameError == null) {
        break missingId;
      }

      id = R.id.username_input_view;
      ConstraintLayout usernameInputView = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ScrollView.
      return new SignupUsernameViewBinding((ScrollView) rootView, continueButton, navToLanding,
          signupUsernameTitle, username, usernameError, usernameInputView);
    }
    // getResourceName turns the numeric id into its resource name, so a missing username_error
    // view is reported by that name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
