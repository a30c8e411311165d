/*
 * Binds the team search screen layout, rooted at a LinearLayout, to typed references for its
 * toolbar, search field, team list, scroll container, create-team controls and empty-state texts.
 * Callers inflate the layout, optionally attaching it to a parent, or bind a root they already
 * hold. Either way bind must find all ten views below the root; the first one missing stops the
 * process with a NullPointerException naming its id, and nothing partial is returned.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class TeamSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView; the Button is createTeamText below, so code touching these two must go by
   * the declared types.
   */
  @NonNull
  public final TextView createTeam;

  @NonNull
  public final Button createTeamText;

  @NonNull
  public final LinearLayout createTeamWrapper;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView noTeamsSubtitle;

  @NonNull
  public final TextView noTeamsTitle;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Must be an androidx RecyclerView, placed somewhere under the root, for the lookup's cast to
   * succeed.
   */
  @NonNull
  public final RecyclerView teamListView;

  /**
   * The platform android.widget.SearchView, not an appcompat variant, so listeners and queries use
   * the platform API.
   */
  @NonNull
  public final SearchView teamsSearcher;

  /**
   * The appcompat Toolbar; a platform Toolbar with this id would throw ClassCastException during
   * bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private TeamSearchViewBinding(@NonNull LinearLayout rootView, @NonNull TextView createTeam,
      @NonNull Button createTeamText, @NonNull LinearLayout createTeamWrapper,
      @NonNull TextView emptyView, @NonNull TextView noTeamsSubtitle,
      @NonNull TextView noTeamsTitle, @NonNull NestedScrollView scrollContainer,
      @NonNull RecyclerView teamListView, @NonNull SearchView teamsSearcher,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.createTeam = createTeam;
    this.createTeamText = createTeamText;
    this.createTeamWrapper = createTeamWrapper;
    this.emptyView = emptyView;
    this.noTeamsSubtitle = noTeamsSubtitle;
    this.noTeamsTitle = noTeamsTitle;
    this.scrollContainer = scrollContainer;
    this.teamListView = teamListView;
    this.teamsSearcher = teamsSearcher;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is what bind receives, because attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.team_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamSearchViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run in field order. A missing toolbar is detected only after the nine earlier
    // views have all been found, and the message then names toolbar.
    missingId: {
      id = R.id.create_team;
      TextView createTeam = ViewBindings.findChildViewById(rootView, id);
      if (createTeam == null) {
        break missingId;
      }

      id = R.id.create_team_text;
      Button createTeamText = ViewBindings.findChildViewById(rootView, id);
      if (createTeamText == null) {
        break missingId;
      }

      id = R.id.create_team_wrapper;
      LinearLayout createTeamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (createTeamWrapper == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.no_teams_subtitle;
      TextView noTeamsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noTeamsSubtitle == null) {
        break missingId;
      }

      id = R.id.no_teams_title;
      TextView noTeamsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noTeamsTitle == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.team_list_view;
      // A view with this id but of another class fails at this assignment with ClassCastException,
      // not with the missing-view error.
      RecyclerView teamListView = ViewBindings.findChildViewById(rootView, id);
      if (teamListView == null) {
        break missingId;
      }

      id = R.id.teams_searcher;
      SearchView teamsSearcher = ViewBindings.findChildViewById(rootView, id);
      if (teamsSearcher == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new TeamSearchViewBinding((LinearLayout) rootView, createTeam, createTeamText,
          createTeamWrapper, emptyView, noTeamsSubtitle, noTeamsTitle, scrollContainer, teamListView,
          teamsSearcher, toolbar);
    }
    // Example: if create_team, create_team_text and create_team_wrapper exist but empty_view does
    // not, id is R.id.empty_view and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
