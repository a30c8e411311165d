/*
 * Binds the authentication_needed_activity_view layout, whose root is a CoordinatorLayout. The
 * fields cover a ConstraintLayout bottom sheet, authenticate and later buttons, a FrameLayout
 * around the authenticate button, a NestedScrollView content area, a circular progress indicator
 * and a status bar spacer. inflate creates the view tree and passes it to bind, which finds the
 * seven children in a fixed order. bind is the only path to the private constructor. It returns a
 * complete binding when all seven are present; otherwise it throws a NullPointerException naming
 * the first missing resource.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.StatusBarSpacerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class AuthenticationNeededActivityViewBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot with its CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final Button buttonAuthenticate;

  @NonNull
  public final Button buttonLater;

  @NonNull
  public final FrameLayout containerButtonAuthenticate;

  @NonNull
  public final NestedScrollView containerContent;

  @NonNull
  public final CircularProgressIndicator progressButton;

  @NonNull
  public final StatusBarSpacerView statusBarSpacer;

  private AuthenticationNeededActivityViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull Button buttonAuthenticate,
      @NonNull Button buttonLater, @NonNull FrameLayout containerButtonAuthenticate,
      @NonNull NestedScrollView containerContent,
      @NonNull CircularProgressIndicator progressButton,
      @NonNull StatusBarSpacerView statusBarSpacer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonAuthenticate = buttonAuthenticate;
    this.buttonLater = buttonLater;
    this.containerButtonAuthenticate = containerButtonAuthenticate;
    this.containerContent = containerContent;
    this.progressButton = progressButton;
    this.statusBarSpacer = statusBarSpacer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationNeededActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and its layout
    // attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationNeededActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, since attachToRoot is false. Attaching is a
    // separate addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.authentication_needed_activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationNeededActivityViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each lookup keeps the failing ID available after break. If
    // progress_button and status_bar_spacer were both absent, progress_button would be reported
    // because it is looked up first.
    missingId: {
      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.button_authenticate;
      Button buttonAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuthenticate == null) {
        break missingId;
      }

      id = R.id.button_later;
      Button buttonLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.container_button_authenticate;
      FrameLayout containerButtonAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonAuthenticate == null) {
        break missingId;
      }

      id = R.id.container_content;
      NestedScrollView containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.progress_button;
      CircularProgressIndicator progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.status_bar_spacer;
      StatusBarSpacerView statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      // Runs only when every lookup found its view. The cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new AuthenticationNeededActivityViewBinding((CoordinatorLayout) rootView, bottomSheet,
          buttonAuthenticate, buttonLater, containerButtonAuthenticate, containerContent,
          progressButton, statusBarSpacer);
    }
    // getResourceName converts the failing numeric ID into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
