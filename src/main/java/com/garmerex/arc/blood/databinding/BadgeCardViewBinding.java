/*
 * Ties the badge_card_view layout to typed references for its root LinearLayout and nine child
 * views. Callers either inflate the layout through one of the two inflate methods or hand an
 * already inflated view to bind. Both routes end in bind, which looks up every child by id, stops
 * at the first one missing, and only then builds the object through the private constructor. Every
 * view field is final and set once, so a binding always describes one fixed view tree.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.BadgeCoverView;
import com.garmerex.arc.view.BadgeStateView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class BadgeCardViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button badgeAction;

  @NonNull
  public final ShapeableImageView badgeBackground;

  @NonNull
  public final BadgeCoverView badgeCover;

  @NonNull
  public final TextView badgeDescription;

  @NonNull
  public final TextView badgeDone;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final BadgeStateView badgeState;

  @NonNull
  public final TextView badgeTitle;

  @NonNull
  public final MaterialCardView iconContainer;

  private BadgeCardViewBinding(@NonNull LinearLayout rootView, @NonNull Button badgeAction,
      @NonNull ShapeableImageView badgeBackground, @NonNull BadgeCoverView badgeCover,
      @NonNull TextView badgeDescription, @NonNull TextView badgeDone, @NonNull ImageView badgeIcon,
      @NonNull BadgeStateView badgeState, @NonNull TextView badgeTitle,
      @NonNull MaterialCardView iconContainer) {
    this.rootView = rootView;
    this.badgeAction = badgeAction;
    this.badgeBackground = badgeBackground;
    this.badgeCover = badgeCover;
    this.badgeDescription = badgeDescription;
    this.badgeDone = badgeDone;
    this.badgeIcon = badgeIcon;
    this.badgeState = badgeState;
    this.badgeTitle = badgeTitle;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root's layout_ attributes are
    // not turned into layout params and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout root itself rather than the
    // parent, which is the view bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.badge_card_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing, only the first one in this
      // sequence is reported.
      id = R.id.badge_action;
      Button badgeAction = ViewBindings.findChildViewById(rootView, id);
      if (badgeAction == null) {
        break missingId;
      }

      id = R.id.badge_background;
      ShapeableImageView badgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (badgeBackground == null) {
        break missingId;
      }

      id = R.id.badge_cover;
      BadgeCoverView badgeCover = ViewBindings.findChildViewById(rootView, id);
      if (badgeCover == null) {
        break missingId;
      }

      id = R.id.badge_description;
      TextView badgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (badgeDescription == null) {
        break missingId;
      }

      id = R.id.badge_done;
      TextView badgeDone = ViewBindings.findChildViewById(rootView, id);
      if (badgeDone == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_state;
      BadgeStateView badgeState = ViewBindings.findChildViewById(rootView, id);
      if (badgeState == null) {
        break missingId;
      }

      id = R.id.badge_title;
      TextView badgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeTitle == null) {
        break missingId;
      }

      id = R.id.icon_container;
      MaterialCardView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class makes this
      // throw ClassCastException.
      return new BadgeCardViewBinding((LinearLayout) rootView, badgeAction, badgeBackground,
          badgeCover, badgeDescription, badgeDone, badgeIcon, badgeState, badgeTitle,
          iconContainer);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into that resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
