/*
 * Binds R.layout.promotion_view, a LinearLayout root holding a title, body text, an image and a
 * chevron icon, to four public view fields. inflate builds the tree and passes it to bind. bind
 * looks up each view by id in a fixed order and either returns a binding with all four set or
 * throws on the first one that is missing.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PromotionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView promotionBody;

  @NonNull
  public final ImageView promotionChevron;

  @NonNull
  public final ShapeableImageView promotionImage;

  @NonNull
  public final TextView promotionTitle;

  private PromotionViewBinding(@NonNull LinearLayout rootView, @NonNull TextView promotionBody,
      @NonNull ImageView promotionChevron, @NonNull ShapeableImageView promotionImage,
      @NonNull TextView promotionTitle) {
    this.rootView = rootView;
    this.promotionBody = promotionBody;
    this.promotionChevron = promotionChevron;
    this.promotionImage = promotionImage;
    this.promotionTitle = promotionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false keeps the returned View as the layout root, which bind
    // needs. parent only supplies layout params, and addView attaches the root afterwards when
    // asked.
    View root = inflater.inflate(R.layout.promotion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionViewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run in the order body, chevron, image, title. If both the chevron and the title were
    // absent, the error would name promotion_chevron, because the block exits at the first miss.
    missingId: {
      id = R.id.promotion_body;
      TextView promotionBody = ViewBindings.findChildViewById(rootView, id);
      if (promotionBody == null) {
        break missingId;
      }

      id = R.id.promotion_chevron;
      ImageView promotionChevron = ViewBindings.findChildViewById(rootView, id);
      if (promotionChevron == null) {
        break missingId;
      }

      id = R.id.promotion_image;
      ShapeableImageView promotionImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionImage == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      return new PromotionViewBinding((LinearLayout) rootView, promotionBody, promotionChevron,
          promotionImage, promotionTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
