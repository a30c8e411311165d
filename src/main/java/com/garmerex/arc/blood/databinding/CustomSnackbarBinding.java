/*
 * Inflates R.layout.custom_snackbar, or wraps an existing tree, and exposes its ConstraintLayout
 * root, two Buttons, a title and body TextView, an ImageView, a Barrier and a Space as final
 * fields. Every inflate path goes through bind, which resolves children by id in a fixed order and
 * throws naming the first missing one. The root appears twice: getRoot and the snackbarRoot field
 * refer to the same object.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class CustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBeforeButtons;

  @NonNull
  public final Button buttonNeutral;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final TextView snackbarBody;

  @NonNull
  public final ImageView snackbarIcon;

  /**
   * Not a child lookup: bind assigns the root view itself to this field, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout snackbarRoot;

  @NonNull
  public final TextView snackbarTitle;

  @NonNull
  public final Space spacerButtons;

  private CustomSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBeforeButtons, @NonNull Button buttonNeutral,
      @NonNull Button buttonPositive, @NonNull TextView snackbarBody,
      @NonNull ImageView snackbarIcon, @NonNull ConstraintLayout snackbarRoot,
      @NonNull TextView snackbarTitle, @NonNull Space spacerButtons) {
    this.rootView = rootView;
    this.barrierBeforeButtons = barrierBeforeButtons;
    this.buttonNeutral = buttonNeutral;
    this.buttonPositive = buttonPositive;
    this.snackbarBody = snackbarBody;
    this.snackbarIcon = snackbarIcon;
    this.snackbarRoot = snackbarRoot;
    this.snackbarTitle = snackbarTitle;
    this.spacerButtons = spacerButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects; the
    // parent, if non-null, only provides layout params until addView below.
    View root = inflater.inflate(R.layout.custom_snackbar, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The Barrier and the Space are looked up like any other view, so the layout must declare
      // them under these ids even though they draw nothing.
      id = R.id.barrier_before_buttons;
      Barrier barrierBeforeButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierBeforeButtons == null) {
        break missingId;
      }

      id = R.id.button_neutral;
      Button buttonNeutral = ViewBindings.findChildViewById(rootView, id);
      if (buttonNeutral == null) {
        break missingId;
      }

      id = R.id.button_positive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.snackbar_body;
      TextView snackbarBody = ViewBindings.findChildViewById(rootView, id);
      if (snackbarBody == null) {
        break missingId;
      }

      id = R.id.snackbar_icon;
      ImageView snackbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (snackbarIcon == null) {
        break missingId;
      }

      // This cast runs before the snackbar_title and spacer_buttons lookups, so a root that is not
      // a ConstraintLayout throws ClassCastException even when those views are missing; id is left
      // untouched here, so a later failure still reports the right id.
      ConstraintLayout snackbarRoot = (ConstraintLayout) rootView;

      id = R.id.snackbar_title;
      TextView snackbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (snackbarTitle == null) {
        break missingId;
      }

      id = R.id.spacer_buttons;
      Space spacerButtons = ViewBindings.findChildViewById(rootView, id);
      if (spacerButtons == null) {
        break missingId;
      }

      return new CustomSnackbarBinding((ConstraintLayout) rootView, barrierBeforeButtons,
          buttonNeutral, buttonPositive, snackbarBody, snackbarIcon, snackbarRoot, snackbarTitle,
          spacerButtons);
    }
    // For example, if only spacer_buttons is absent, the last assignment left id at
    // R.id.spacer_buttons and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
