/*
 * Binds the team member view, whose root is a MaterialCardView, to its ShapeableImageView and to
 * the card itself. bind looks up only the image by id. The wrapper field is the root cast to
 * MaterialCardView, so getRoot and teamMemberWrapper return the same object.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class TeamsMemberViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView teamMemberImage;

  /**
   * Same object as rootView, so changes made through either reference affect one card.
   */
  @NonNull
  public final MaterialCardView teamMemberWrapper;

  private TeamsMemberViewBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView teamMemberImage,
      @NonNull MaterialCardView teamMemberWrapper) {
    this.rootView = rootView;
    this.teamMemberImage = teamMemberImage;
    this.teamMemberWrapper = teamMemberWrapper;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsMemberViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsMemberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teams_member_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsMemberViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one lookup runs, so the error path below can only ever report team_member_image.
    missingId: {
      id = R.id.team_member_image;
      ShapeableImageView teamMemberImage = ViewBindings.findChildViewById(rootView, id);
      if (teamMemberImage == null) {
        break missingId;
      }

      // Taken from rootView instead of searched for, because the lookup above searches only below
      // the root. It therefore exists whenever the cast succeeds; a root of another class throws
      // ClassCastException here.
      MaterialCardView teamMemberWrapper = (MaterialCardView) rootView;

      return new TeamsMemberViewBinding((MaterialCardView) rootView, teamMemberImage,
          teamMemberWrapper);
    }
    // Reached only when team_member_image is absent, so id is R.id.team_member_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
