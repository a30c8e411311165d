/*
 * Binds the badge_cover_view layout, rooted in a CardView, to a ConstraintLayout container, four
 * Guideline views and two ImageViews. bind fills the public fields once, and both inflate methods
 * call it on the freshly inflated root, so callers reach the guidelines and images directly
 * instead of searching the tree. A binding exists only if all seven children were found; otherwise
 * bind throws a NullPointerException naming the first missing id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class BadgeCoverViewBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot with its CardView type so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout breaks bind
   * even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineBottomImageTop;

  @NonNull
  public final Guideline guidelineEndImageTop;

  @NonNull
  public final Guideline guidelineStartImageBottom;

  @NonNull
  public final Guideline guidelineTopImageBottom;

  @NonNull
  public final ImageView imageViewBottom;

  @NonNull
  public final ImageView imageViewTop;

  private BadgeCoverViewBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
      @NonNull Guideline guidelineBottomImageTop, @NonNull Guideline guidelineEndImageTop,
      @NonNull Guideline guidelineStartImageBottom, @NonNull Guideline guidelineTopImageBottom,
      @NonNull ImageView imageViewBottom, @NonNull ImageView imageViewTop) {
    this.rootView = rootView;
    this.container = container;
    this.guidelineBottomImageTop = guidelineBottomImageTop;
    this.guidelineEndImageTop = guidelineEndImageTop;
    this.guidelineStartImageBottom = guidelineStartImageBottom;
    this.guidelineTopImageBottom = guidelineTopImageBottom;
    this.imageViewBottom = imageViewBottom;
    this.imageViewTop = imageViewTop;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without parent layout params and
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root; attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.badge_cover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeCoverViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // container is checked first, so a layout missing both it and an image reports container.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_image_top;
      Guideline guidelineBottomImageTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomImageTop == null) {
        break missingId;
      }

      id = R.id.guideline_end_image_top;
      Guideline guidelineEndImageTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndImageTop == null) {
        break missingId;
      }

      id = R.id.guideline_start_image_bottom;
      Guideline guidelineStartImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartImageBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top_image_bottom;
      Guideline guidelineTopImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopImageBottom == null) {
        break missingId;
      }

      id = R.id.image_view_bottom;
      ImageView imageViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBottom == null) {
        break missingId;
      }

      id = R.id.image_view_top;
      ImageView imageViewTop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTop == null) {
        break missingId;
      }

      // The root must be a CardView; otherwise the cast throws ClassCastException, even after all
      // seven lookups have succeeded.
      return new BadgeCoverViewBinding((CardView) rootView, container, guidelineBottomImageTop,
          guidelineEndImageTop, guidelineStartImageBottom, guidelineTopImageBottom, imageViewBottom,
          imageViewTop);
    }
    // Only reached when a lookup returned null; id then names that lookup, not the last one in the
    // list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
