/*
 * Binds the leader-board layout, rooted in a LinearLayout, to twenty-one typed fields. They cover
 * a header with team name, logo and rank and team figures, a RecyclerView team list, create-team
 * and top-teams cards, a progress bar and an error view. inflate inflates the layout and passes
 * the root to bind. bind fetches each child id in turn, casts the root itself for rootLayout, and
 * builds the binding only when every lookup succeeds. The class holds only these final references
 * and changes no view state itself.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LeaderBoardViewBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionJoin;

  @NonNull
  public final CardView createTeamWrapper;

  @NonNull
  public final LinearLayout errorView;

  /**
   * A ConstraintLayout Guideline is an invisible positioning helper. It is still a view found by
   * id, so the layout must give it header_guideline or binding fails.
   */
  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final ConstraintLayout headerWrapper;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ProgressBar progress;

  /**
   * The same LinearLayout as rootView. It is taken by casting the root, not by id lookup, so it
   * can never be the missing view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView teamList;

  @NonNull
  public final NestedScrollView teamListWrapper;

  @NonNull
  public final ShapeableImageView teamLogo;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamRankData;

  @NonNull
  public final TextView teamRankLabel;

  /**
   * Typed as plain View, as is teamsLine, so any view class under these ids is accepted.
   */
  @NonNull
  public final View teamRankLine;

  @NonNull
  public final TextView teamsData;

  @NonNull
  public final TextView teamsImpactText;

  @NonNull
  public final TextView teamsLabel;

  @NonNull
  public final View teamsLine;

  @NonNull
  public final Button topTeams;

  @NonNull
  public final CardView topTeamsWrapper;

  /**
   * Private; bind calls it only after all twenty lookups return views, so every field is non-null.
   */
  private LeaderBoardViewBinding(@NonNull LinearLayout rootView, @NonNull Button actionJoin,
      @NonNull CardView createTeamWrapper, @NonNull LinearLayout errorView,
      @NonNull Guideline headerGuideline, @NonNull ConstraintLayout headerWrapper,
      @NonNull TextView infoText, @NonNull ProgressBar progress, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView teamList, @NonNull NestedScrollView teamListWrapper,
      @NonNull ShapeableImageView teamLogo, @NonNull TextView teamName,
      @NonNull TextView teamRankData, @NonNull TextView teamRankLabel, @NonNull View teamRankLine,
      @NonNull TextView teamsData, @NonNull TextView teamsImpactText, @NonNull TextView teamsLabel,
      @NonNull View teamsLine, @NonNull Button topTeams, @NonNull CardView topTeamsWrapper) {
    this.rootView = rootView;
    this.actionJoin = actionJoin;
    this.createTeamWrapper = createTeamWrapper;
    this.errorView = errorView;
    this.headerGuideline = headerGuideline;
    this.headerWrapper = headerWrapper;
    this.infoText = infoText;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.teamList = teamList;
    this.teamListWrapper = teamListWrapper;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
    this.teamRankData = teamRankData;
    this.teamRankLabel = teamRankLabel;
    this.teamRankLine = teamRankLine;
    this.teamsData = teamsData;
    this.teamsImpactText = teamsImpactText;
    this.teamsLabel = teamsLabel;
    this.teamsLine = teamsLine;
    this.topTeams = topTeams;
    this.topTeamsWrapper = topTeamsWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderBoardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attaches nothing, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderBoardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView yields the same attachment as letting
    // the inflater attach it. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.leader_board_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderBoardViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The lookups run in the order below and stop at the first miss. For example, if progress and
    // team_list are both absent, the exception names only progress.
    missingId: {
      id = R.id.action_join;
      Button actionJoin = ViewBindings.findChildViewById(rootView, id);
      if (actionJoin == null) {
        break missingId;
      }

      id = R.id.create_team_wrapper;
      CardView createTeamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (createTeamWrapper == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.header_guideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.header_wrapper;
      // findChildViewById calls findViewById on each direct child of the root, so views nested
      // inside containers such as header_wrapper are found from the root as well.
      ConstraintLayout headerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (headerWrapper == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById skips the view it is given, so the root is cast rather than
      // searched. A root that is not a LinearLayout throws ClassCastException here, between the
      // progress and team_list lookups.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.team_list;
      // The generic lookup is cast to RecyclerView at this assignment; a different class under
      // team_list throws ClassCastException rather than reaching the missing-id path.
      RecyclerView teamList = ViewBindings.findChildViewById(rootView, id);
      if (teamList == null) {
        break missingId;
      }

      id = R.id.team_list_wrapper;
      NestedScrollView teamListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (teamListWrapper == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ShapeableImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_rank_data;
      TextView teamRankData = ViewBindings.findChildViewById(rootView, id);
      if (teamRankData == null) {
        break missingId;
      }

      id = R.id.team_rank_label;
      TextView teamRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamRankLabel == null) {
        break missingId;
      }

      id = R.id.team_rank_line;
      View teamRankLine = ViewBindings.findChildViewById(rootView, id);
      if (teamRankLine == null) {
        break missingId;
      }

      id = R.id.teams_data;
      TextView teamsData = ViewBindings.findChildViewById(rootView, id);
      if (teamsData == null) {
        break missingId;
      }

      id = R.id.teams_impact_text;
      TextView teamsImpactText = ViewBindings.findChildViewById(rootView, id);
      if (teamsImpactText == null) {
        break missingId;
      }

      id = R.id.teams_label;
      TextView teamsLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamsLabel == null) {
        break missingId;
      }

      id = R.id.teams_line;
      View teamsLine = ViewBindings.findChildViewById(rootView, id);
      if (teamsLine == null) {
        break missingId;
      }

      id = R.id.top_teams;
      Button topTeams = ViewBindings.findChildViewById(rootView, id);
      if (topTeams == null) {
        break missingId;
      }

      id = R.id.top_teams_wrapper;
      CardView topTeamsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (topTeamsWrapper == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same cast object.
      return new LeaderBoardViewBinding((LinearLayout) rootView, actionJoin, createTeamWrapper,
          errorView, headerGuideline, headerWrapper, infoText, progress, rootLayout, teamList,
          teamListWrapper, teamLogo, teamName, teamRankData, teamRankLabel, teamRankLine, teamsData,
          teamsImpactText, teamsLabel, teamsLine, topTeams, topTeamsWrapper);
    }
    // id holds the lookup that failed, and getResourceName turns it into its package-qualified
    // entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
