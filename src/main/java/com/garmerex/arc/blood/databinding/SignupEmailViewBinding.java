/*
 * Binds the email sign-up layout, whose root is a FrameLayout, to nine typed view fields. inflate
 * builds R.layout.signup_email_view, may add it to a parent, and hands the root to bind. bind
 * looks each child id up in turn and constructs the object only when every one is found. The first
 * lookup that returns null ends the search, and its id is turned into a resource name for the
 * NullPointerException message, so later ids are never checked.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.InputHeaderView;

public final class SignupEmailViewBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a FrameLayout, the same type bind casts the inflated
   * root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText email;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final ImageView emailError;

  @NonNull
  public final InputHeaderView emailInputHeader;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView helpSubtext;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ProgressBar loadingIndicator;

  private SignupEmailViewBinding(@NonNull FrameLayout rootView, @NonNull Button continueButton,
      @NonNull EditText email, @NonNull ConstraintLayout emailContainer,
      @NonNull ImageView emailError, @NonNull InputHeaderView emailInputHeader,
      @NonNull TextView emailTitle, @NonNull TextView helpSubtext, @NonNull TextView helpText,
      @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.email = email;
    this.emailContainer = emailContainer;
    this.emailError = emailError;
    this.emailInputHeader = emailInputHeader;
    this.emailTitle = emailTitle;
    this.helpSubtext = helpSubtext;
    this.helpText = helpText;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupEmailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout's own root, which bind needs;
    // with true the inflater would return the parent. Attaching is done by addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.signup_email_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupEmailViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_container;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_error;
      ImageView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.email_input_header;
      InputHeaderView emailInputHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailInputHeader == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.help_subtext;
      TextView helpSubtext = ViewBindings.findChildViewById(rootView, id);
      if (helpSubtext == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      // loading_indicator is also an id in the postal code layout; because the search is limited
      // to rootView, only this layout's ProgressBar is found.
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so every public field is non-null; the cast
      // fails with ClassCastException if the root is not a FrameLayout.
      return new SignupEmailViewBinding((FrameLayout) rootView, continueButton, email,
          emailContainer, emailError, emailInputHeader, emailTitle, helpSubtext, helpText,
          loadingIndicator);
    }
    // id holds the constant of the lookup that failed, e.g. email_error when that image is absent,
    // so the message names that view in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
