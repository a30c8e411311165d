/*
 * Gives typed access to generic_image_text_view, a ConstraintLayout root holding the app's
 * CardImageView and a TextView label. inflate creates the tree and passes it to bind. bind finds
 * both views by id, casts the root, and returns the binding or throws naming the missing id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CardImageView;

public final class GenericImageTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id image must be a CardImageView or a subclass, otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CardImageView image;

  @NonNull
  public final TextView label;

  private GenericImageTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardImageView image, @NonNull TextView label) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericImageTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericImageTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_image_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericImageTextViewBinding bind(@NonNull View rootView) {
    int id;
    // If image is absent, the block breaks before label is looked up, so id still holds R.id.image
    // and the message names image even if label is missing too.
    missingId: {
      id = R.id.image;
      CardImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new GenericImageTextViewBinding((ConstraintLayout) rootView, image, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
