/*
 * Binds the item_email_verification_single_button layout to typed fields for its ConstraintLayout
 * root, the Button ctaVerifyEmail, an ImageView icon, a subtitle TextView and a ProgressBar.
 * ItemEmailVerificationCard2Binding also calls its bind for that card's verify section, so the
 * same four lookups run whether the layout is inflated on its own or bound inside the card. bind
 * checks cta_verify_email, icon, subtitle and verify_progress in that order and throws on the
 * first one absent.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class ItemEmailVerificationSingleButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ctaVerifyEmail;

  /**
   * Imported from android.widget, not from the storm UI package used by other holders, so the
   * layout's icon must be a platform ImageView or a subclass.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ProgressBar verifyProgress;

  private ItemEmailVerificationSingleButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ctaVerifyEmail, @NonNull ImageView icon, @NonNull TextView subtitle,
      @NonNull ProgressBar verifyProgress) {
    this.rootView = rootView;
    this.ctaVerifyEmail = ctaVerifyEmail;
    this.icon = icon;
    this.subtitle = subtitle;
    this.verifyProgress = verifyProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailVerificationSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailVerificationSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, because attaching
    // happens below through addView after inflation.
    View root = inflater.inflate(R.layout.item_email_verification_single_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailVerificationSingleButtonBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.cta_verify_email;
      Button ctaVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (ctaVerifyEmail == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.verify_progress;
      ProgressBar verifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (verifyProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, once all four children are known to exist.
      return new ItemEmailVerificationSingleButtonBinding((ConstraintLayout) rootView, ctaVerifyEmail,
          icon, subtitle, verifyProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
