/*
 * Holds typed references to the email-verification item layout's ConstraintLayout root and three
 * of its child views: an EditText, an ImageView and a TextView. Callers get an instance in one of
 * two ways. The inflate overloads inflate the layout and pass its root to bind, or a caller can
 * call bind on a view it has already inflated. bind resolves every child once, so later code reads
 * the public fields instead of searching the view tree again.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class ItemEmailVerificationStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final ImageView icVerified;

  @NonNull
  public final TextView tvEmail;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has returned a
   * view; this is what keeps every field non-null.
   */
  private ItemEmailVerificationStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etValue, @NonNull ImageView icVerified, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.icVerified = icVerified;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailVerificationStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's top-level layout_ attributes have nothing to resolve against,
    // and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailVerificationStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for that parent but
    // leaves the adding to the next step. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_email_verification_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailVerificationStateBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup searches only below rootView, and the block stops at the first miss. For
    // example, if both ic_verified and tv_email are absent, only ic_verified is reported.
    missingId: {
      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.ic_verified;
      ImageView icVerified = ViewBindings.findChildViewById(rootView, id);
      if (icVerified == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root view
      // throws ClassCastException here.
      return new ItemEmailVerificationStateBinding((ConstraintLayout) rootView, etValue, icVerified,
          tvEmail);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
