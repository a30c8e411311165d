/*
 * Binds the cardimage_view layout, whose CardView root doubles as the card container and whose
 * single looked-up child is the card image. inflate loads the layout and hands the root to bind.
 * bind throws a NullPointerException naming the image id when that child is absent.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

/**
 * A view binding class for the cardimage_view layout.
 */
public final class CardimageViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind assigns both from the root view.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView cardImage;

  private CardimageViewBinding(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull ImageView cardImage) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardImage = cardImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardimageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardimageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardimage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardimageViewBinding bind(@NonNull View rootView) {
    // The container is the root itself, taken by cast rather than by lookup, because
    // ViewBindings.findChildViewById searches only below the root. A root that is not a CardView
    // fails here with ClassCastException, before any lookup.
    CardView cardContainer = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      return new CardimageViewBinding((CardView) rootView, cardContainer, cardImage);
    }
    // Reached only through the break above, so id is R.id.card_image. getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
