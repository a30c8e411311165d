/*
 * Holds typed references to the views of the teams_view layout so callers reach each one without
 * repeated lookups. Both inflate overloads build the layout from R.layout.teams_view and hand its
 * root to bind. bind resolves twenty child ids in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The root must be a ScrollLayout and is stored
 * both as the private root and as the public teamWrapper field, so the two are the same view. All
 * fields are final and set once in the private constructor, so a binding does not change after
 * bind returns.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.ScrollLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class TeamsViewBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy and the value getRoot returns; bind fills it from the same cast
   * view it passes as teamWrapper.
   */
  @NonNull
  private final ScrollLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final TextView actionUserAgreement;

  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final ConstraintLayout headerWrapper;

  @NonNull
  public final LinearLayout heroesList;

  @NonNull
  public final HorizontalScrollView heroesListWrapper;

  @NonNull
  public final CardView impactContainer;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView leaveTeam;

  @NonNull
  public final TextView livesImpactedData;

  @NonNull
  public final TextView livesImpactedLabel;

  @NonNull
  public final RelativeLayout loadingIndicator;

  @NonNull
  public final TextView otherMembers;

  @NonNull
  public final LinearLayout otherMembersWrapper;

  @NonNull
  public final LinearLayout overviewContainer;

  /**
   * Only the container view is held here; nothing in this class adds a fragment to it.
   */
  @NonNull
  public final FragmentContainerView saveLives;

  @NonNull
  public final ShapeableImageView teamLogo;

  @NonNull
  public final TextView teamMembersData;

  @NonNull
  public final TextView teamMembersLabel;

  @NonNull
  public final TextView teamName;

  /**
   * Same object as rootView, because bind passes the cast root view for both constructor
   * arguments.
   */
  @NonNull
  public final ScrollLayout teamWrapper;

  /**
   * Private, so instances come only from bind, which has already checked that every reference is
   * non-null; the constructor just stores its arguments.
   */
  private TeamsViewBinding(@NonNull ScrollLayout rootView, @NonNull Button action,
      @NonNull TextView actionUserAgreement, @NonNull Guideline headerGuideline,
      @NonNull ConstraintLayout headerWrapper, @NonNull LinearLayout heroesList,
      @NonNull HorizontalScrollView heroesListWrapper, @NonNull CardView impactContainer,
      @NonNull TextView infoText, @NonNull TextView leaveTeam, @NonNull TextView livesImpactedData,
      @NonNull TextView livesImpactedLabel, @NonNull RelativeLayout loadingIndicator,
      @NonNull TextView otherMembers, @NonNull LinearLayout otherMembersWrapper,
      @NonNull LinearLayout overviewContainer, @NonNull FragmentContainerView saveLives,
      @NonNull ShapeableImageView teamLogo, @NonNull TextView teamMembersData,
      @NonNull TextView teamMembersLabel, @NonNull TextView teamName,
      @NonNull ScrollLayout teamWrapper) {
    this.rootView = rootView;
    this.action = action;
    this.actionUserAgreement = actionUserAgreement;
    this.headerGuideline = headerGuideline;
    this.headerWrapper = headerWrapper;
    this.heroesList = heroesList;
    this.heroesListWrapper = heroesListWrapper;
    this.impactContainer = impactContainer;
    this.infoText = infoText;
    this.leaveTeam = leaveTeam;
    this.livesImpactedData = livesImpactedData;
    this.livesImpactedLabel = livesImpactedLabel;
    this.loadingIndicator = loadingIndicator;
    this.otherMembers = otherMembers;
    this.otherMembersWrapper = otherMembersWrapper;
    this.overviewContainer = overviewContainer;
    this.saveLives = saveLives;
    this.teamLogo = teamLogo;
    this.teamMembersData = teamMembersData;
    this.teamMembersLabel = teamMembersLabel;
    this.teamName = teamName;
    this.teamWrapper = teamWrapper;
  }

  /**
   * Returns the covariant ScrollLayout type, so callers can use ScrollLayout methods on the result
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent the inflater has no ViewGroup from
   * which to build layout parameters for the root, so use the three-argument overload when the
   * target container is known.
   */
  @NonNull
  public static TeamsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so parent only supplies layout
   * parameters and the addView below does any attaching. Because of that, attachToParent true
   * needs a non-null parent, otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static TeamsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teams_view, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it stays in parent even if bind then throws for a
      // missing id.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child with ViewBindings.findChildViewById, which searches the
   * descendants of rootView, in field order. The first null result ends the labeled block and
   * falls through to the exception below. Example: if header_wrapper is absent, action,
   * action_user_agreement and header_guideline are found, id is left at R.id.header_wrapper, and
   * the message names that resource.
   */
  @NonNull
  public static TeamsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so after a break id holds exactly the id that
    // failed; the return is reached only when all twenty lookups succeed.
    missingId: {
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_user_agreement;
      TextView actionUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (actionUserAgreement == null) {
        break missingId;
      }

      id = R.id.header_guideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.header_wrapper;
      ConstraintLayout headerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (headerWrapper == null) {
        break missingId;
      }

      id = R.id.heroes_list;
      LinearLayout heroesList = ViewBindings.findChildViewById(rootView, id);
      if (heroesList == null) {
        break missingId;
      }

      id = R.id.heroes_list_wrapper;
      HorizontalScrollView heroesListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (heroesListWrapper == null) {
        break missingId;
      }

      id = R.id.impact_container;
      CardView impactContainer = ViewBindings.findChildViewById(rootView, id);
      if (impactContainer == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.leave_team;
      TextView leaveTeam = ViewBindings.findChildViewById(rootView, id);
      if (leaveTeam == null) {
        break missingId;
      }

      id = R.id.lives_impacted_data;
      TextView livesImpactedData = ViewBindings.findChildViewById(rootView, id);
      if (livesImpactedData == null) {
        break missingId;
      }

      id = R.id.lives_impacted_label;
      TextView livesImpactedLabel = ViewBindings.findChildViewById(rootView, id);
      if (livesImpactedLabel == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      RelativeLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.other_members;
      TextView otherMembers = ViewBindings.findChildViewById(rootView, id);
      if (otherMembers == null) {
        break missingId;
      }

      id = R.id.other_members_wrapper;
      LinearLayout otherMembersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (otherMembersWrapper == null) {
        break missingId;
      }

      id = R.id.overview_container;
      LinearLayout overviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (overviewContainer == null) {
        break missingId;
      }

      id = R.id.save_lives;
      FragmentContainerView saveLives = ViewBindings.findChildViewById(rootView, id);
      if (saveLives == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ShapeableImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.team_members_data;
      TextView teamMembersData = ViewBindings.findChildViewById(rootView, id);
      if (teamMembersData == null) {
        break missingId;
      }

      id = R.id.team_members_label;
      TextView teamMembersLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamMembersLabel == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // The root itself serves as teamWrapper, so it needs no lookup and no missing-id check; a
      // root of another type fails here with ClassCastException instead of the
      // NullPointerException below.
      ScrollLayout teamWrapper = (ScrollLayout) rootView;

      return new TeamsViewBinding((ScrollLayout) rootView, action, actionUserAgreement,
          headerGuideline, headerWrapper, heroesList, heroesListWrapper, impactContainer, infoText,
          leaveTeam, livesImpactedData, livesImpactedLabel, loadingIndicator, otherMembers,
          otherMembersWrapper, overviewContainer, saveLives, teamLogo, teamMembersData,
          teamMembersLabel, teamName, teamWrapper);
    }
    // Turns the numeric id into its resource name, so the message shows a readable name rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of returning a partial binding,
    // which keeps every field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
