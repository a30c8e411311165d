/*
 * Binds the profile_loyalty_program_card layout, whose LinearLayout root contains a recognition
 * card, a not-verified message card with an info icon and message, point count and unit texts
 * beside a circular progress indicator, loyalty name and tagline texts, a rewards button and
 * separator views. The inflate factories create the tree and delegate to bind, which looks up all
 * fourteen children in order and throws on the first one absent. Once built, every public field is
 * non-null and fixed, so callers can set text, visibility or listeners without null checks.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProfileLoyaltyProgramCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helper views that position other views; they are
   * bound like any other child, so deleting either from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierLoyalty;

  @NonNull
  public final Button buttonLoyaltyRewards;

  /**
   * Two CardView fields are bound, this one and notVerifiedMessageContainer; each id must resolve
   * to a CardView or its subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView containerRecognitionCard;

  @NonNull
  public final Guideline guidelineSeparator;

  @NonNull
  public final ShapeableImageView infoIcon;

  @NonNull
  public final CardView notVerifiedMessageContainer;

  /**
   * A CircularProgressIndicator, so the lookup for progress_points must return that Material class
   * or a subclass.
   */
  @NonNull
  public final CircularProgressIndicator progressPoints;

  @NonNull
  public final TextView textDonorRewards;

  @NonNull
  public final TextView textLoyaltyName;

  @NonNull
  public final TextView textLoyaltyTagline;

  @NonNull
  public final TextView textPointsCount;

  @NonNull
  public final TextView textPointsUnit;

  @NonNull
  public final TextView verificationMessage;

  /**
   * Typed only as View, so any view class with this id satisfies bind, and callers get only the
   * base View methods.
   */
  @NonNull
  public final View viewSeparator;

  private ProfileLoyaltyProgramCardBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierLoyalty, @NonNull Button buttonLoyaltyRewards,
      @NonNull CardView containerRecognitionCard, @NonNull Guideline guidelineSeparator,
      @NonNull ShapeableImageView infoIcon, @NonNull CardView notVerifiedMessageContainer,
      @NonNull CircularProgressIndicator progressPoints, @NonNull TextView textDonorRewards,
      @NonNull TextView textLoyaltyName, @NonNull TextView textLoyaltyTagline,
      @NonNull TextView textPointsCount, @NonNull TextView textPointsUnit,
      @NonNull TextView verificationMessage, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.barrierLoyalty = barrierLoyalty;
    this.buttonLoyaltyRewards = buttonLoyaltyRewards;
    this.containerRecognitionCard = containerRecognitionCard;
    this.guidelineSeparator = guidelineSeparator;
    this.infoIcon = infoIcon;
    this.notVerifiedMessageContainer = notVerifiedMessageContainer;
    this.progressPoints = progressPoints;
    this.textDonorRewards = textDonorRewards;
    this.textLoyaltyName = textLoyaltyName;
    this.textLoyaltyTagline = textLoyaltyTagline;
    this.textPointsCount = textPointsCount;
    this.textPointsUnit = textPointsUnit;
    this.verificationMessage = verificationMessage;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, the view to attach when the card was inflated without a
    // parent.
    return rootView;
  }

  @NonNull
  public static ProfileLoyaltyProgramCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the card gains parent layout params only once the caller adds getRoot to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLoyaltyProgramCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below; a true attachToParent with a null parent
    // fails on addView.
    View root = inflater.inflate(R.layout.profile_loyalty_program_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLoyaltyProgramCardBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in field order, each storing its id first, so on a break id names the
    // first missing view; if both text_points_count and view_separator were absent,
    // text_points_count would be reported.
    missingId: {
      id = R.id.barrier_loyalty;
      Barrier barrierLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (barrierLoyalty == null) {
        break missingId;
      }

      id = R.id.button_loyalty_rewards;
      Button buttonLoyaltyRewards = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoyaltyRewards == null) {
        break missingId;
      }

      id = R.id.container_recognition_card;
      CardView containerRecognitionCard = ViewBindings.findChildViewById(rootView, id);
      if (containerRecognitionCard == null) {
        break missingId;
      }

      id = R.id.guideline_separator;
      Guideline guidelineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSeparator == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ShapeableImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.not_verified_message_container;
      CardView notVerifiedMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (notVerifiedMessageContainer == null) {
        break missingId;
      }

      id = R.id.progress_points;
      CircularProgressIndicator progressPoints = ViewBindings.findChildViewById(rootView, id);
      if (progressPoints == null) {
        break missingId;
      }

      id = R.id.text_donor_rewards;
      TextView textDonorRewards = ViewBindings.findChildViewById(rootView, id);
      if (textDonorRewards == null) {
        break missingId;
      }

      id = R.id.text_loyalty_name;
      TextView textLoyaltyName = ViewBindings.findChildViewById(rootView, id);
      if (textLoyaltyName == null) {
        break missingId;
      }

      id = R.id.text_loyalty_tagline;
      TextView textLoyaltyTagline = ViewBindings.findChildViewById(rootView, id);
      if (textLoyaltyTagline == null) {
        break missingId;
      }

      id = R.id.text_points_count;
      TextView textPointsCount = ViewBindings.findChildViewById(rootView, id);
      if (textPointsCount == null) {
        break missingId;
      }

      id = R.id.text_points_unit;
      TextView textPointsUnit = ViewBindings.findChildViewById(rootView, id);
      if (textPointsUnit == null) {
        break missingId;
      }

      id = R.id.verification_message;
      TextView verificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (verificationMessage == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Even this plain View must exist; bind has no optional children, so a layout variant
      // without the separator cannot be bound by this class.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Only reached after every lookup returned non-null; the cast fails unless the root passed
      // in is a LinearLayout.
      return new ProfileLoyaltyProgramCardBinding((LinearLayout) rootView, barrierLoyalty,
          buttonLoyaltyRewards, containerRecognitionCard, guidelineSeparator, infoIcon,
          notVerifiedMessageContainer, progressPoints, textDonorRewards, textLoyaltyName,
          textLoyaltyTagline, textPointsCount, textPointsUnit, verificationMessage, viewSeparator);
    }
    // getResourceName converts the id held in id to its full name so the NullPointerException
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
