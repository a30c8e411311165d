/*
 * Wraps the team item layout, rooted at a ConstraintLayout, in an object exposing its chevron,
 * icon, icon card, border and three text views by type. inflate creates the tree and hands the
 * root to bind. bind checks seven ids in turn and returns a binding only if every one is found;
 * otherwise it reports the first absent id through a NullPointerException.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class TeamItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView teamChevron;

  @NonNull
  public final ImageView teamIcon;

  /**
   * A CardView found by id team_icon_wraper; the field name keeps that spelling.
   */
  @NonNull
  public final CardView teamIconWraper;

  @NonNull
  public final TextView teamLives;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamNumber;

  /**
   * Typed as plain View, so a view of any class with id white_border satisfies the lookup.
   */
  @NonNull
  public final View whiteBorder;

  private TeamItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView teamChevron,
      @NonNull ImageView teamIcon, @NonNull CardView teamIconWraper, @NonNull TextView teamLives,
      @NonNull TextView teamName, @NonNull TextView teamNumber, @NonNull View whiteBorder) {
    this.rootView = rootView;
    this.teamChevron = teamChevron;
    this.teamIcon = teamIcon;
    this.teamIconWraper = teamIconWraper;
    this.teamLives = teamLives;
    this.teamName = teamName;
    this.teamNumber = teamNumber;
    this.whiteBorder = whiteBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the returned view is always the team item
    // root, even when it is then added to parent.
    View root = inflater.inflate(R.layout.team_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always tracks the lookup in progress, which lets the single error path after this block
    // serve all seven checks.
    missingId: {
      id = R.id.team_chevron;
      ImageView teamChevron = ViewBindings.findChildViewById(rootView, id);
      if (teamChevron == null) {
        break missingId;
      }

      id = R.id.team_icon;
      ImageView teamIcon = ViewBindings.findChildViewById(rootView, id);
      if (teamIcon == null) {
        break missingId;
      }

      id = R.id.team_icon_wraper;
      CardView teamIconWraper = ViewBindings.findChildViewById(rootView, id);
      if (teamIconWraper == null) {
        break missingId;
      }

      id = R.id.team_lives;
      TextView teamLives = ViewBindings.findChildViewById(rootView, id);
      if (teamLives == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_number;
      TextView teamNumber = ViewBindings.findChildViewById(rootView, id);
      if (teamNumber == null) {
        break missingId;
      }

      id = R.id.white_border;
      // Unlike the other lookups, this one has no type requirement beyond View, so it can fail
      // only when the id is absent.
      View whiteBorder = ViewBindings.findChildViewById(rootView, id);
      if (whiteBorder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; if it is not, this cast throws ClassCastException.
      return new TeamItemBinding((ConstraintLayout) rootView, teamChevron, teamIcon, teamIconWraper,
          teamLives, teamName, teamNumber, whiteBorder);
    }
    // Example: with team_chevron and team_icon present but team_icon_wraper absent, id is
    // R.id.team_icon_wraper and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
