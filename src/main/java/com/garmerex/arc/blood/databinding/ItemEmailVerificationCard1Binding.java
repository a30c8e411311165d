/*
 * Binds the item_email_verification_card_1 layout, whose CardView root contains two sections,
 * check and verify, that share the double-button layout. Instead of keeping raw views, bind finds
 * each section's root view by ID and passes it to ItemEmailVerificationDoubleButtonBinding.bind.
 * The card holder therefore exposes two nested holders, and their buttons, progress bars and texts
 * are reached through check and verify.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class ItemEmailVerificationCard1Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ItemEmailVerificationDoubleButtonBinding check;

  @NonNull
  public final ItemEmailVerificationDoubleButtonBinding verify;

  private ItemEmailVerificationCard1Binding(@NonNull CardView rootView,
      @NonNull ItemEmailVerificationDoubleButtonBinding check,
      @NonNull ItemEmailVerificationDoubleButtonBinding verify) {
    this.rootView = rootView;
    this.check = check;
    this.verify = verify;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailVerificationCard1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailVerificationCard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_email_verification_card_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailVerificationCard1Binding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.check;
      View check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }
      // The nested bind runs before verify is searched, so a missing child inside check throws
      // that holder's own NullPointerException naming the inner ID, and the card's own message is
      // never produced.
      ItemEmailVerificationDoubleButtonBinding binding_check = ItemEmailVerificationDoubleButtonBinding.bind(check);

      id = R.id.verify;
      View verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }
      ItemEmailVerificationDoubleButtonBinding binding_verify = ItemEmailVerificationDoubleButtonBinding.bind(verify);

      // Only after both nested holders exist is the root cast to CardView and the card holder
      // built.
      return new ItemEmailVerificationCard1Binding((CardView) rootView, binding_check, binding_verify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
