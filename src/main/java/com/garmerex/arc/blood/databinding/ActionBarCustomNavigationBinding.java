/*
 * Binds the action_bar_custom_navigation layout, a RelativeLayout holding two divider Views and
 * three ImageViews named tabProfile, tabRewards and tabTeams. A caller either inflates the layout
 * or hands an existing root to bind, and both routes go through bind. bind resolves the five
 * children in order and stops at the first absent one. The result keeps each child in a final
 * field, so callers can set listeners or state without searching again.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class ActionBarCustomNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so a view of any type carrying this id passes the lookup and no
   * narrower type is required.
   */
  @NonNull
  public final View tabDivider1;

  @NonNull
  public final View tabDivider2;

  @NonNull
  public final ImageView tabProfile;

  @NonNull
  public final ImageView tabRewards;

  @NonNull
  public final ImageView tabTeams;

  private ActionBarCustomNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull View tabDivider1, @NonNull View tabDivider2, @NonNull ImageView tabProfile,
      @NonNull ImageView tabRewards, @NonNull ImageView tabTeams) {
    this.rootView = rootView;
    this.tabDivider1 = tabDivider1;
    this.tabDivider2 = tabDivider2;
    this.tabProfile = tabProfile;
    this.tabRewards = tabRewards;
    this.tabTeams = tabTeams;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCustomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so no container builds layout params for
    // the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCustomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar_custom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCustomNavigationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Five lookups follow in the same order as the constructor parameters; a missing
      // tab_divider_1 is the one reported even if later views are also absent.
      id = R.id.tab_divider_1;
      View tabDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider1 == null) {
        break missingId;
      }

      id = R.id.tab_divider_2;
      View tabDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider2 == null) {
        break missingId;
      }

      id = R.id.tab_profile;
      ImageView tabProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabProfile == null) {
        break missingId;
      }

      id = R.id.tab_rewards;
      ImageView tabRewards = ViewBindings.findChildViewById(rootView, id);
      if (tabRewards == null) {
        break missingId;
      }

      id = R.id.tab_teams;
      ImageView tabTeams = ViewBindings.findChildViewById(rootView, id);
      if (tabTeams == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which is what the NonNull annotations on
      // the fields rely on.
      return new ActionBarCustomNavigationBinding((RelativeLayout) rootView, tabDivider1,
          tabDivider2, tabProfile, tabRewards, tabTeams);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
