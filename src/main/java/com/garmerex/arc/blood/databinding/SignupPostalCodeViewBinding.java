/*
 * Maps the postal code sign-up layout onto typed fields: a ScrollView root with an input field,
 * error image, InputHeaderView, ConstraintLayout, search container, progress bar and continue
 * button. inflate creates R.layout.signup_postal_code_view, optionally adds it to a parent and
 * calls bind. bind finds each id in a fixed order and builds the object only after all seven
 * succeed. Otherwise the first missing id is named in a NullPointerException.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.InputHeaderView;

public final class SignupPostalCodeViewBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final EditText postalCode;

  @NonNull
  public final ImageView postalCodeError;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final InputHeaderView zipcodeInputHeader;

  @NonNull
  public final ConstraintLayout zipcodeInputView;

  private SignupPostalCodeViewBinding(@NonNull ScrollView rootView, @NonNull Button continueButton,
      @NonNull ProgressBar loadingIndicator, @NonNull EditText postalCode,
      @NonNull ImageView postalCodeError, @NonNull LinearLayout searchContainer,
      @NonNull InputHeaderView zipcodeInputHeader, @NonNull ConstraintLayout zipcodeInputView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.loadingIndicator = loadingIndicator;
    this.postalCode = postalCode;
    this.postalCodeError = postalCodeError;
    this.searchContainer = searchContainer;
    this.zipcodeInputHeader = zipcodeInputHeader;
    this.zipcodeInputView = zipcodeInputView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupPostalCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupPostalCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater's return value the layout root that bind casts; the explicit
    // addView for attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.signup_postal_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupPostalCodeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.postal_code;
      EditText postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.postal_code_error;
      ImageView postalCodeError = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeError == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // zipcode_input_header and zipcode_input_view are separate ids from postal_code and
      // postal_code_error above; either one missing fails bind even when the postal_code views are
      // present.
      id = R.id.zipcode_input_header;
      InputHeaderView zipcodeInputHeader = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeInputHeader == null) {
        break missingId;
      }

      id = R.id.zipcode_input_view;
      ConstraintLayout zipcodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeInputView == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the ScrollView cast throws
      // ClassCastException for a root of any other type.
      return new SignupPostalCodeViewBinding((ScrollView) rootView, continueButton, loadingIndicator,
          postalCode, postalCodeError, searchContainer, zipcodeInputHeader, zipcodeInputView);
    }
    // For instance, a missing loading_indicator fails on the second lookup, so id holds that
    // constant and the message ends in id/loading_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
