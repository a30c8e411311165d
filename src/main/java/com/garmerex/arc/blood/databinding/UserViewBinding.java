/*
 * Binds the user profile layout, whose root is a ConstraintLayout: avatar, name, rewards program
 * text, and blood type and donation rows with their dividers. The inflate overloads build the tree
 * and pass the root to bind, and bind also works on a root inflated elsewhere. bind first takes
 * the root itself as the container, then looks up ten children in a fixed order, and builds the
 * binding only if every one is found. A missing child ends the checks at once and throws
 * NullPointerException naming that child's id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class UserViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns this and never the
   * LinearLayout children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root by a cast instead of a lookup, so it
   * can never be the cause of a missing-id error.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textRewardsProgram;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final TextView userBloodType;

  @NonNull
  public final LinearLayout userBloodTypeContainer;

  /**
   * Typed as plain View, so any kind of view can carry this divider id without a cast failure;
   * only its absence makes bind throw.
   */
  @NonNull
  public final View userBloodTypeContainerDivider;

  @NonNull
  public final LinearLayout userDetailsContainer;

  @NonNull
  public final TextView userDonations;

  @NonNull
  public final LinearLayout userDonationsContainer;

  /**
   * Like the other divider, any view type is accepted here; the donations row and the blood type
   * row each have their own divider id.
   */
  @NonNull
  public final View userDonationsContainerDivider;

  @NonNull
  public final TextView userName;

  private UserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView textRewardsProgram,
      @NonNull ShapeableImageView userAvatar, @NonNull TextView userBloodType,
      @NonNull LinearLayout userBloodTypeContainer,
      @NonNull View userBloodTypeContainerDivider, @NonNull LinearLayout userDetailsContainer,
      @NonNull TextView userDonations, @NonNull LinearLayout userDonationsContainer,
      @NonNull View userDonationsContainerDivider, @NonNull TextView userName) {
    this.rootView = rootView;
    this.container = container;
    this.textRewardsProgram = textRewardsProgram;
    this.userAvatar = userAvatar;
    this.userBloodType = userBloodType;
    this.userBloodTypeContainer = userBloodTypeContainer;
    this.userBloodTypeContainerDivider = userBloodTypeContainerDivider;
    this.userDetailsContainer = userDetailsContainer;
    this.userDonations = userDonations;
    this.userDonationsContainer = userDonationsContainer;
    this.userDonationsContainerDivider = userDonationsContainerDivider;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the ConstraintLayout root; with attachToParent true
    // the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before any missing-id check can run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The ten lookups run in this order, from text_rewards_program to user_name. For example, if
      // both user_blood_type and user_donations are missing, the message names user_blood_type,
      // since it is checked earlier.
      TextView textRewardsProgram = ViewBindings.findChildViewById(rootView, R.id.text_rewards_program);
      if (textRewardsProgram == null) {
        id = R.id.text_rewards_program;
        break missingId;
      }
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, R.id.user_avatar);
      if (userAvatar == null) {
        id = R.id.user_avatar;
        break missingId;
      }
      TextView userBloodType = ViewBindings.findChildViewById(rootView, R.id.user_blood_type);
      if (userBloodType == null) {
        id = R.id.user_blood_type;
        break missingId;
      }
      LinearLayout userBloodTypeContainer = ViewBindings.findChildViewById(rootView, R.id.user_blood_type_container);
      if (userBloodTypeContainer == null) {
        id = R.id.user_blood_type_container;
        break missingId;
      }
      View userBloodTypeContainerDivider = ViewBindings.findChildViewById(rootView, R.id.user_blood_type_container_divider);
      if (userBloodTypeContainerDivider == null) {
        id = R.id.user_blood_type_container_divider;
        break missingId;
      }
      // The details container is one of the ten checked children, separate from the root
      // container, and must be a LinearLayout.
      LinearLayout userDetailsContainer = ViewBindings.findChildViewById(rootView, R.id.user_details_container);
      if (userDetailsContainer == null) {
        id = R.id.user_details_container;
        break missingId;
      }
      TextView userDonations = ViewBindings.findChildViewById(rootView, R.id.user_donations);
      if (userDonations == null) {
        id = R.id.user_donations;
        break missingId;
      }
      LinearLayout userDonationsContainer = ViewBindings.findChildViewById(rootView, R.id.user_donations_container);
      if (userDonationsContainer == null) {
        id = R.id.user_donations_container;
        break missingId;
      }
      View userDonationsContainerDivider = ViewBindings.findChildViewById(rootView, R.id.user_donations_container_divider);
      if (userDonationsContainerDivider == null) {
        id = R.id.user_donations_container_divider;
        break missingId;
      }
      TextView userName = ViewBindings.findChildViewById(rootView, R.id.user_name);
      if (userName == null) {
        id = R.id.user_name;
        break missingId;
      }
      // rootView is cast again and passed next to container, so both the private root field and
      // the public container field refer to the same view.
      return new UserViewBinding((ConstraintLayout) rootView, container, textRewardsProgram,
          userAvatar, userBloodType, userBloodTypeContainer, userBloodTypeContainerDivider,
          userDetailsContainer, userDonations, userDonationsContainer,
          userDonationsContainerDivider, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the root's Resources, so it resolves the ids of the package
    // that owns the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
