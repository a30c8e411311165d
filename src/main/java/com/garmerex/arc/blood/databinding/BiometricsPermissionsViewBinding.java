/*
 * Binds the biometrics_permissions_view layout, a LinearLayout root, to ten children. They are a
 * header image, a title, two benefit lines each with a check image, two plain View dividers, an
 * enable button and a not-now text. Both inflate methods inflate the layout unattached, optionally
 * add it to the parent, and pass the root to bind. bind fetches the ten children one after another
 * and only constructs the binding when all are present; the first missing one stops the search and
 * is named in a NullPointerException.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class BiometricsPermissionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView benefitCheckOne;

  @NonNull
  public final ImageView benefitCheckTwo;

  /**
   * Held as a plain View, so any view class under this id satisfies the lookup.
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
  public final TextView notNow;

  /**
   * Private, so every instance comes from bind with all ten children already checked non-null.
   */
  private BiometricsPermissionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView benefitCheckOne, @NonNull ImageView benefitCheckTwo,
      @NonNull View biometricBenefitBottomDivider, @NonNull View biometricBenefitDivider,
      @NonNull TextView biometricBenefitOne, @NonNull TextView biometricBenefitTwo,
      @NonNull TextView biometricsTitle, @NonNull Button enableBiometricsButton,
      @NonNull ImageView headerImage, @NonNull TextView notNow) {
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
    this.notNow = notNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, which is the layout root when the binding was
    // created through inflate.
    return rootView;
  }

  @NonNull
  public static BiometricsPermissionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: the root stays detached and its layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiometricsPermissionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root only because attachToRoot is false; bind must receive that
    // root, not the parent.
    View root = inflater.inflate(R.layout.biometrics_permissions_view, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiometricsPermissionsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The ten lookups run in the order listed here, so with benefit_check_two and not_now both
      // missing, benefit_check_two is reported.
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
      Button enableBiometricsButton = ViewBindings.findChildViewById(rootView, id);
      if (enableBiometricsButton == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.not_now;
      TextView notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root class makes this cast throw ClassCastException
      // after every lookup has passed.
      return new BiometricsPermissionsViewBinding((LinearLayout) rootView, benefitCheckOne,
          benefitCheckTwo, biometricBenefitBottomDivider, biometricBenefitDivider,
          biometricBenefitOne, biometricBenefitTwo, biometricsTitle, enableBiometricsButton,
          headerImage, notNow);
    }
    // id still holds the lookup that returned null, so the message gives that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
