/*
 * Wraps a notification card whose root is a CardView holding two text views and a badge image.
 * inflate builds the layout, and bind resolves the three children in the order created_at,
 * image_badge, message, throwing on the first one absent.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FeatureNotificationViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView createdAt;

  @NonNull
  public final ShapeableImageView imageBadge;

  @NonNull
  public final AppCompatTextView message;

  private FeatureNotificationViewBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView createdAt, @NonNull ShapeableImageView imageBadge,
      @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.createdAt = createdAt;
    this.imageBadge = imageBadge;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than through the inflater keeps the inflated CardView as
    // the value passed to bind; parent must then be non-null.
    View root = inflater.inflate(R.layout.feature_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureNotificationViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // A break skips the return, so control reaches the throw below with id set to the failing
    // lookup, for example image_badge when the badge is absent.
    missingId: {
      id = R.id.created_at;
      AppCompatTextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.image_badge;
      ShapeableImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast to CardView; a layout with another root type fails here with
      // ClassCastException.
      return new FeatureNotificationViewBinding((CardView) rootView, createdAt, imageBadge, message);
    }
    // A missing view is reported as NullPointerException, so callers see that type rather than an
    // inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
