/*
 * Connects the badge_collection_item layout, whose root is a ConstraintLayout, to four child
 * views: two ShapeableImageViews, a MaterialCardView and a text view of the app's own TextView
 * class rather than the platform one. Both inflate methods feed the inflated root into bind. bind
 * checks each child and either returns a filled binding or throws.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.ui.view.TextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class BadgeCollectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView badgeBackground;

  @NonNull
  public final ShapeableImageView badgeIcon;

  @NonNull
  public final MaterialCardView iconContainer;

  /**
   * Declared with com.garmerex.storm.ui.view.TextView, so a child of another class under this id
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView title;

  private BadgeCollectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView badgeBackground, @NonNull ShapeableImageView badgeIcon,
      @NonNull MaterialCardView iconContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.badgeBackground = badgeBackground;
    this.badgeIcon = badgeIcon;
    this.iconContainer = iconContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; the optional addView afterwards
    // attaches it, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.badge_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeCollectionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Checked in the order badge_background, badge_icon, icon_container, title; the first one
      // not found ends the block early.
      id = R.id.badge_background;
      ShapeableImageView badgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (badgeBackground == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ShapeableImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      MaterialCardView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BadgeCollectionItemBinding((ConstraintLayout) rootView, badgeBackground, badgeIcon,
          iconContainer, title);
    }
    // id still holds the failed lookup, so for a missing title the message is "Missing required
    // view with ID: " followed by the title resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
