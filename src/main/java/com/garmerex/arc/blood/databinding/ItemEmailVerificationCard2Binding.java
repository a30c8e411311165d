/*
 * Binds the item_email_verification_card_2 layout around a LinearLayout root. Three of its parts
 * become their own holders: check uses the double-button layout, edit_email the state layout and
 * verify the single-button layout, while info_container stays a plain LinearLayout. bind works
 * through check, edit_email, info_container and verify in that order, binding each nested holder
 * as soon as its root is found. A failure therefore reports either the card-level ID or an ID
 * inside the first broken section.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class ItemEmailVerificationCard2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemEmailVerificationDoubleButtonBinding check;

  @NonNull
  public final ItemEmailVerificationStateBinding editEmail;

  /**
   * The only plain view among the card's children; the other three fields are nested holders whose
   * own fields give access to their views.
   */
  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ItemEmailVerificationSingleButtonBinding verify;

  private ItemEmailVerificationCard2Binding(@NonNull LinearLayout rootView,
      @NonNull ItemEmailVerificationDoubleButtonBinding check,
      @NonNull ItemEmailVerificationStateBinding editEmail, @NonNull LinearLayout infoContainer,
      @NonNull ItemEmailVerificationSingleButtonBinding verify) {
    this.rootView = rootView;
    this.check = check;
    this.editEmail = editEmail;
    this.infoContainer = infoContainer;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailVerificationCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailVerificationCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_email_verification_card_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailVerificationCard2Binding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.check;
      View check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }
      ItemEmailVerificationDoubleButtonBinding binding_check = ItemEmailVerificationDoubleButtonBinding.bind(check);

      id = R.id.edit_email;
      View editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, so info_container and verify are
      // not looked up at all.
      ItemEmailVerificationStateBinding binding_editEmail = ItemEmailVerificationStateBinding.bind(editEmail);

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.verify;
      View verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }
      ItemEmailVerificationSingleButtonBinding binding_verify = ItemEmailVerificationSingleButtonBinding.bind(verify);

      // Argument order must match the private constructor: the cast root, then check, editEmail,
      // infoContainer and verify.
      return new ItemEmailVerificationCard2Binding((LinearLayout) rootView, binding_check,
          binding_editEmail, infoContainer, binding_verify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
