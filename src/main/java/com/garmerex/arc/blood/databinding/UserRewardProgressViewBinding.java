/*
 * Binds the user reward progress layout: an avatar, a name, a donation count and a star icon under
 * a LinearLayout root. The inflate overloads build the views and hand the root to bind, or bind
 * can be used on its own with an existing root. bind looks up the four children in sequence and
 * creates the binding only when all exist. When one is absent it throws NullPointerException
 * naming the first missing id.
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

public final class UserRewardProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material ShapeableImageView, so the user_avatar view must be that class or a
   * subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final TextView userCardNumberOfDonations;

  @NonNull
  public final ImageView userCardStar;

  @NonNull
  public final TextView userName;

  private UserRewardProgressViewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView userAvatar, @NonNull TextView userCardNumberOfDonations,
      @NonNull ImageView userCardStar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userCardNumberOfDonations = userCardNumberOfDonations;
    this.userCardStar = userCardStar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRewardProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRewardProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView attaches the new root after inflation, so parent must
    // then be non-null; with false, parent only shapes the layout params.
    View root = inflater.inflate(R.layout.user_reward_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRewardProgressViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is user_avatar, user_card_number_of_donations, user_card_star, user_name. With
    // user_card_star and user_name both missing, the exception names user_card_star.
    missingId: {
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, R.id.user_avatar);
      if (userAvatar == null) {
        id = R.id.user_avatar;
        break missingId;
      }
      TextView userCardNumberOfDonations = ViewBindings.findChildViewById(rootView, R.id.user_card_number_of_donations);
      if (userCardNumberOfDonations == null) {
        id = R.id.user_card_number_of_donations;
        break missingId;
      }
      ImageView userCardStar = ViewBindings.findChildViewById(rootView, R.id.user_card_star);
      if (userCardStar == null) {
        id = R.id.user_card_star;
        break missingId;
      }
      TextView userName = ViewBindings.findChildViewById(rootView, R.id.user_name);
      if (userName == null) {
        id = R.id.user_name;
        break missingId;
      }
      // The root cast is the last step; a root that is not a LinearLayout throws
      // ClassCastException only after all four children have been found.
      return new UserRewardProgressViewBinding((LinearLayout) rootView, userAvatar,
          userCardNumberOfDonations, userCardStar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name from getResourceName gives the view's entry name, so a missing view can be
    // found in the layout by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
