/*
 * Binds the item_email_verification_double_button layout and exposes seven children of its
 * LinearLayout root: two buttons, a Space, two ProgressBars and two text views. Besides being
 * inflated directly, it is bound inside both email-verification cards, whose bind methods pass a
 * section's root here. A missing child in that section therefore surfaces as this class's
 * NullPointerException. bind checks the seven IDs in a fixed order and builds the holder only when
 * all are present.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class ItemEmailVerificationDoubleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  /**
   * A center child of another view type makes the typed lookup in bind throw ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final Space center;

  @NonNull
  public final ProgressBar progressPrimaryButton;

  @NonNull
  public final ProgressBar progressSecondaryButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private and reached only from bind, which has already checked every argument; the fields are
   * final, so each holder keeps the views it was built with.
   */
  private ItemEmailVerificationDoubleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonPrimary, @NonNull Button buttonSecondary, @NonNull Space center,
      @NonNull ProgressBar progressPrimaryButton, @NonNull ProgressBar progressSecondaryButton,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.center = center;
    this.progressPrimaryButton = progressPrimaryButton;
    this.progressSecondaryButton = progressSecondaryButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailVerificationDoubleButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailVerificationDoubleButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_email_verification_double_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailVerificationDoubleButtonBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    // The first absent ID is reported, checked in the order button_primary, button_secondary,
    // center, progress_primary_button, progress_secondary_button, subtitle, title. For example, if
    // both center and subtitle are missing, only center appears in the message.
    missingId: {
      id = R.id.button_primary;
      Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.center;
      Space center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.progress_primary_button;
      ProgressBar progressPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (progressPrimaryButton == null) {
        break missingId;
      }

      id = R.id.progress_secondary_button;
      ProgressBar progressSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (progressSecondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemEmailVerificationDoubleButtonBinding((LinearLayout) rootView, buttonPrimary,
          buttonSecondary, center, progressPrimaryButton, progressSecondaryButton, subtitle, title);
    }
    // getResourceName converts the failing integer ID into its package-qualified resource name,
    // which is appended to the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
