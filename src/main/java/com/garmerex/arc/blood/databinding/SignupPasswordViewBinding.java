/*
 * Holds typed references to the seven child views of the password sign-up layout, including a
 * Material TextInputLayout alongside the EditText, under a ScrollView root. The inflate overloads
 * build R.layout.signup_password_view and pass its root to bind. bind looks each id up in order
 * and constructs the binding only when all are present. The first missing id is reported by
 * resource name in a NullPointerException and stops further lookups.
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
import com.google.android.material.textfield.TextInputLayout;

public final class SignupPasswordViewBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView newPasswordError;

  @NonNull
  public final EditText password;

  @NonNull
  public final ConstraintLayout passwordContainer;

  @NonNull
  public final InputHeaderView passwordInputHeader;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final LinearLayout searchContainer;

  private SignupPasswordViewBinding(@NonNull ScrollView rootView, @NonNull Button continueButton,
      @NonNull ImageView newPasswordError, @NonNull EditText password,
      @NonNull ConstraintLayout passwordContainer, @NonNull InputHeaderView passwordInputHeader,
      @NonNull TextInputLayout passwordInputLayout, @NonNull LinearLayout searchContainer) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.newPasswordError = newPasswordError;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.passwordInputHeader = passwordInputHeader;
    this.passwordInputLayout = passwordInputLayout;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root for bind rather than the
    // parent; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.signup_password_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupPasswordViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.new_password_error;
      ImageView newPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordError == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_container;
      ConstraintLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_input_header;
      InputHeaderView passwordInputHeader = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputHeader == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      // The TextInputLayout is resolved by its own id, separately from the EditText found above,
      // so both ids must exist under the root.
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // All seven lookups succeeded here; the cast throws ClassCastException when the root is not
      // a ScrollView.
      return new SignupPasswordViewBinding((ScrollView) rootView, continueButton, newPasswordError,
          password, passwordContainer, passwordInputHeader, passwordInputLayout, searchContainer);
    }
    // e.g. a layout lacking new_password_error fails on the second lookup, so the message ends in
    // id/new_password_error even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
