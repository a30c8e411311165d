/*
 * Builds the login_view layout, or wraps an already inflated copy, and holds its nine required
 * child views as non-null final fields next to the ScrollView root. Both inflate overloads end in
 * bind. bind looks every id up in a fixed order and either returns a fully filled binding or
 * throws naming the first missing id, so no partly filled binding is ever returned.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;
import com.garmerex.arc.view.InputHeaderView;

/**
 * A view binding for the login view.
 */
public final class LoginViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ScrollView, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CellView biometricLoginView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final EditText password;

  @NonNull
  public final InputHeaderView passwordInputHeader;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText username;

  @NonNull
  public final InputHeaderView usernameInputHeader;

  private LoginViewBinding(@NonNull ScrollView rootView, @NonNull CellView biometricLoginView,
      @NonNull Button continueButton, @NonNull TextView forgot, @NonNull EditText password,
      @NonNull InputHeaderView passwordInputHeader, @NonNull LinearLayout searchContainer,
      @NonNull TextView title, @NonNull EditText username,
      @NonNull InputHeaderView usernameInputHeader) {
    this.rootView = rootView;
    this.biometricLoginView = biometricLoginView;
    this.continueButton = continueButton;
    this.forgot = forgot;
    this.password = password;
    this.passwordInputHeader = passwordInputHeader;
    this.searchContainer = searchContainer;
    this.title = title;
    this.username = username;
    this.usernameInputHeader = usernameInputHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent only supplies layout params for the root,
    // and attaching is done by hand below so that bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.login_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was missing.
    int id;
    // Every null lookup breaks out of this block; falling through to the return means all nine
    // views were found.
    missingId: {
      id = R.id.biometric_login_view;
      CellView biometricLoginView = ViewBindings.findChildViewById(rootView, id);
      if (biometricLoginView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_input_header;
      InputHeaderView passwordInputHeader = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputHeader == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_input_header;
      InputHeaderView usernameInputHeader = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputHeader == null) {
        break missingId;
      }

      // Argument order must match the constructor, since several parameters share a type, such as
      // the two EditText and two InputHeaderView views, and a swap would still compile.
      return new LoginViewBinding((ScrollView) rootView, biometricLoginView, continueButton, forgot,
          password, passwordInputHeader, searchContainer, title, username, usernameInputHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
