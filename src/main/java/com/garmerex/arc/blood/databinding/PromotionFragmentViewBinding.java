/*
 * Wraps the view tree of R.layout.promotion_fragment_view, whose root is a ScrollView, and keeps
 * direct references to seven views inside it. Both inflate overloads end in bind. bind looks up
 * each view by id, stops at the first one that is absent and throws a NullPointerException naming
 * it. Only when all seven are found does bind call the private constructor, and getRoot returns
 * the same ScrollView that bind received.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PromotionFragmentViewBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ScrollView, so a root of another
   * type fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ShapeableImageView promotionCover;

  @NonNull
  public final TextView promotionDescription;

  @NonNull
  public final ShapeableImageView promotionImage;

  @NonNull
  public final TextView promotionOffer;

  @NonNull
  public final TextView promotionTitle;

  @NonNull
  public final Button scheduleAppointment;

  @NonNull
  public final TextView termsConditions;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private PromotionFragmentViewBinding(@NonNull ScrollView rootView,
      @NonNull ShapeableImageView promotionCover, @NonNull TextView promotionDescription,
      @NonNull ShapeableImageView promotionImage, @NonNull TextView promotionOffer,
      @NonNull TextView promotionTitle, @NonNull Button scheduleAppointment,
      @NonNull TextView termsConditions) {
    this.rootView = rootView;
    this.promotionCover = promotionCover;
    this.promotionDescription = promotionDescription;
    this.promotionImage = promotionImage;
    this.promotionOffer = promotionOffer;
    this.promotionTitle = promotionTitle;
    this.scheduleAppointment = scheduleAppointment;
    this.termsConditions = termsConditions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, even when attachToParent is true. Passing parent
    // still lets the inflater build layout params for the root. The addView below does the
    // attaching, so bind always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.promotion_fragment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentViewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view not found,
    // and later views are not searched. For example, if promotion_title is absent, the cover,
    // description, image and offer are found, id becomes R.id.promotion_title, and the error names
    // that id.
    missingId: {
      id = R.id.promotion_cover;
      ShapeableImageView promotionCover = ViewBindings.findChildViewById(rootView, id);
      if (promotionCover == null) {
        break missingId;
      }

      id = R.id.promotion_description;
      TextView promotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (promotionDescription == null) {
        break missingId;
      }

      id = R.id.promotion_image;
      ShapeableImageView promotionImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionImage == null) {
        break missingId;
      }

      id = R.id.promotion_offer;
      TextView promotionOffer = ViewBindings.findChildViewById(rootView, id);
      if (promotionOffer == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      id = R.id.schedule_appointment;
      Button scheduleAppointment = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAppointment == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      return new PromotionFragmentViewBinding((ScrollView) rootView, promotionCover,
          promotionDescription, promotionImage, promotionOffer, promotionTitle,
          scheduleAppointment, termsConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
