/*
 * Wraps a ScrollView layout holding image, text, divider and button views. inflate builds the
 * layout and hands the root to bind. bind checks twelve ids one at a time in alphabetical order
 * and throws on the first absent one, so a layout missing several views reports only the earliest
 * in that order. Every field is final and set once in the private constructor, so the references
 * stay fixed for the binding's life.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class ExistingBiometricPermissionsViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView benefitCheckOne;

  @NonNull
  public final ImageView benefitCheckTwo;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View biometricBenefitBottomDivider;

  @NonNull
  public final View biometricBenefitDivider;

  @NonNull
  public final TextView biometricBenefitOne;

  @NonNull
  public final TextView biometricBenefitTwo;

  @NonNull
  public final TextView biometricsTitle;

  @NonNull
  public final Button enableBiometricsButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView logoutExplainerText;

  @NonNull
  public final TextView notNow;

  /**
   * Bound from R.id.title, which is a separate id from biometrics_title; bind looks up both.
   */
  @NonNull
  public final TextView title;

  private ExistingBiometricPermissionsViewBinding(@NonNull ScrollView rootView,
      @NonNull ImageView benefitCheckOne, @NonNull ImageView benefitCheckTwo,
      @NonNull View biometricBenefitBottomDivider, @NonNull View biometricBenefitDivider,
      @NonNull TextView biometricBenefitOne, @NonNull TextView biometricBenefitTwo,
      @NonNull TextView biometricsTitle, @NonNull Button enableBiometricsButton,
      @NonNull ImageView headerImage, @NonNull TextView logoutExplainerText, @NonNull TextView notNow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.benefitCheckOne = benefitCheckOne;
    this.benefitCheckTwo = benefitCheckTwo;
    this.biometricBenefitBottomDivider = biometricBenefitBottomDivider;
    this.biometricBenefitDivider = biometricBenefitDivider;
    this.biometricBenefitOne = biometricBenefitOne;
    this.biometricBenefitTwo = biometricBenefitTwo;
    this.biometricsTitle = biometricsTitle;
    this.enableBiometricsButton = enableBiometricsButton;
    this.headerImage = headerImage;
    this.logoutExplainerText = logoutExplainerText;
    this.notNow = notNow;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExistingBiometricPermissionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExistingBiometricPermissionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView so the returned
    // root is the inflated ScrollView, and attachToParent set to true with a null parent throws.
    View root = inflater.inflate(R.layout.existing_biometric_permissions_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExistingBiometricPermissionsViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Each step stores the id before looking it up, so after a break the code below finds the
    // failing id in id. For example, if all views up to header_image exist but
    // logout_explainer_text does not, the exception names logout_explainer_text.
    missingId: {
      id = R.id.benefit_check_one;
      ImageView benefitCheckOne = ViewBindings.findChildViewById(rootView, id);
      if (benefitCheckOne == null) {
        break missingId;
      }

      id = R.id.benefit_check_two;
      ImageView benefitCheckTwo = ViewBindings.findChildViewById(rootView, id);
      if (benefitCheckTwo == null) {
        break missingId;
      }

      id = R.id.biometric_benefit_bottom_divider;
      // A lookup returns null when no descendant has the id; a view with the id but of another
      // class instead throws ClassCastException on assignment.
      View biometricBenefitBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (biometricBenefitBottomDivider == null) {
        break missingId;
      }

      id = R.id.biometric_benefit_divider;
      View biometricBenefitDivider = ViewBindings.findChildViewById(rootView, id);
      if (biometricBenefitDivider == null) {
        break missingId;
      }

      id = R.id.biometric_benefit_one;
      TextView biometricBenefitOne = ViewBindings.findChildViewById(rootView, id);
      if (biometricBenefitOne == null) {
        break missingId;
      }

      id = R.id.biometric_benefit_two;
      TextView biometricBenefitTwo = ViewBindings.findChildViewById(rootView, id);
      if (biometricBenefitTwo == null) {
        break missingId;
      }

      id = R.id.biometrics_title;
      TextView biometricsTitle = ViewBindings.findChildViewById(rootView, id);
      if (biometricsTitle == null) {
        break missingId;
      }

      id = R.id.enable_biometrics_button;
      // The cast here requires a Button; a view of another class with this id fails at this
      // assignment.
      Button enableBiometricsButton = ViewBindings.findChildViewById(rootView, id);
      if (enableBiometricsButton == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.logout_explainer_text;
      TextView logoutExplainerText = ViewBindings.findChildViewById(rootView, id);
      if (logoutExplainerText == null) {
        break missingId;
      }

      id = R.id.not_now;
      TextView notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root is cast, so a layout whose root is
      // not a ScrollView throws ClassCastException.
      return new ExistingBiometricPermissionsViewBinding((ScrollView) rootView, benefitCheckOne,
          benefitCheckTwo, biometricBenefitBottomDivider, biometricBenefitDivider, biometricBenefitOne,
          biometricBenefitTwo, biometricsTitle, enableBiometricsButton, headerImage,
          logoutExplainerText, notNow, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
