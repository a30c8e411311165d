/*
 * Binds the change_password_view layout: a LinearLayout root holding two parallel input groups,
 * one for the current password and one for the new password, plus a ScrollView and a Toolbar. Each
 * group has five views: an EditText, a ConstraintLayout container, an ImageView, an
 * InputHeaderView and a TextInputLayout. inflate loads the layout and hands the root to bind. bind
 * finds all twelve children by id in a fixed order and throws, naming the first missing id, if any
 * is absent. The resulting references are final and public, for callers to read and update the
 * views.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.InputHeaderView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the change_password_view layout.
 */
public final class ChangePasswordViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the five current-password views. These five mirror the five new-password fields that
   * follow, and bind looks them up in the same order.
   */
  @NonNull
  public final EditText currentPassword;

  @NonNull
  public final ConstraintLayout currentPasswordContainer;

  @NonNull
  public final ImageView currentPasswordError;

  @NonNull
  public final InputHeaderView currentPasswordInputHeader;

  @NonNull
  public final TextInputLayout currentPasswordInputLayout;

  /**
   * Start of the new-password group, which bind looks up only after the whole current-password
   * group has been found.
   */
  @NonNull
  public final EditText newPassword;

  @NonNull
  public final ConstraintLayout newPasswordContainer;

  @NonNull
  public final ImageView newPasswordError;

  @NonNull
  public final InputHeaderView newPasswordInputHeader;

  @NonNull
  public final TextInputLayout newPasswordInputLayout;

  /**
   * The scroll container and toolbar are looked up last, so a missing toolbar is reported only
   * when every password view is present.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which guarantees every argument is a found,
   * non-null view.
   */
  private ChangePasswordViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText currentPassword, @NonNull ConstraintLayout currentPasswordContainer,
      @NonNull ImageView currentPasswordError,
      @NonNull InputHeaderView currentPasswordInputHeader,
      @NonNull TextInputLayout currentPasswordInputLayout, @NonNull EditText newPassword,
      @NonNull ConstraintLayout newPasswordContainer, @NonNull ImageView newPasswordError,
      @NonNull InputHeaderView newPasswordInputHeader,
      @NonNull TextInputLayout newPasswordInputLayout, @NonNull ScrollView scrollContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.currentPassword = currentPassword;
    this.currentPasswordContainer = currentPasswordContainer;
    this.currentPasswordError = currentPasswordError;
    this.currentPasswordInputHeader = currentPasswordInputHeader;
    this.currentPasswordInputLayout = currentPasswordInputLayout;
    this.newPassword = newPassword;
    this.newPasswordContainer = newPasswordContainer;
    this.newPasswordError = newPasswordError;
    this.newPasswordInputHeader = newPasswordInputHeader;
    this.newPasswordInputLayout = newPasswordInputLayout;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the inflated root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static ChangePasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only shapes the root's layout params, and
    // attaching happens separately below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.change_password_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break out of the labeled block leaves
    // the failing id in place. For example, if only new_password_error is absent, the first seven
    // lookups pass and the error names new_password_error.
    int id;
    missingId: {
      id = R.id.current_password;
      EditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.current_password_container;
      ConstraintLayout currentPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordContainer == null) {
        break missingId;
      }

      id = R.id.current_password_error;
      ImageView currentPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordError == null) {
        break missingId;
      }

      id = R.id.current_password_input_header;
      InputHeaderView currentPasswordInputHeader = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInputHeader == null) {
        break missingId;
      }

      id = R.id.current_password_input_layout;
      TextInputLayout currentPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_container;
      ConstraintLayout newPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordContainer == null) {
        break missingId;
      }

      id = R.id.new_password_error;
      ImageView newPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordError == null) {
        break missingId;
      }

      id = R.id.new_password_input_header;
      InputHeaderView newPasswordInputHeader = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputHeader == null) {
        break missingId;
      }

      id = R.id.new_password_input_layout;
      TextInputLayout newPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputLayout == null) {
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

      // Reached only when all twelve lookups succeeded. The cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ChangePasswordViewBinding((LinearLayout) rootView, currentPassword,
          currentPasswordContainer, currentPasswordError, currentPasswordInputHeader,
          currentPasswordInputLayout, newPassword, newPasswordContainer, newPasswordError,
          newPasswordInputHeader, newPasswordInputLayout, scrollContainer, toolbar);
    }
    // getResourceName yields a name of the form package:type/entry, so the message shows which
    // view was missing instead of a raw integer. An id unknown to the resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
