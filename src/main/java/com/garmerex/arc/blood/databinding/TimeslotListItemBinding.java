/*
 * Binds timeslot_list_item, a LinearLayout root with a reward_card_chevron ImageView and a
 * timeslot TextView. inflate creates the row, and bind checks both ids in that order, throwing
 * with the name of the first absent one. The resulting fields are final and stay fixed for the
 * binding's lifetime.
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

public final class TimeslotListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rewardCardChevron;

  @NonNull
  public final TextView timeslot;

  private TimeslotListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rewardCardChevron, @NonNull TextView timeslot) {
    this.rootView = rootView;
    this.rewardCardChevron = rewardCardChevron;
    this.timeslot = timeslot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container until it is added
   * to one.
   */
  @NonNull
  public static TimeslotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeslotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so it happens only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.timeslot_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The chevron is checked before timeslot, so if both are absent the message names
      // reward_card_chevron.
      id = R.id.reward_card_chevron;
      ImageView rewardCardChevron = ViewBindings.findChildViewById(rootView, id);
      if (rewardCardChevron == null) {
        break missingId;
      }

      id = R.id.timeslot;
      TextView timeslot = ViewBindings.findChildViewById(rootView, id);
      if (timeslot == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found; a root of another type
      // fails here with ClassCastException.
      return new TimeslotListItemBinding((LinearLayout) rootView, rewardCardChevron, timeslot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
