/*
 * Binds timeslot_list_item_inline_loading. It requires the same three ids and view types as
 * TimeslotListItemInlineBinding but reads a different layout resource, and the two classes are
 * distinct types. inflate creates the layout, and bind checks reward_card_chevron,
 * text_donation_type and timeslot in that order, throwing with the name of the first one absent.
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

public final class TimeslotListItemInlineLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rewardCardChevron;

  @NonNull
  public final TextView textDonationType;

  @NonNull
  public final TextView timeslot;

  private TimeslotListItemInlineLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rewardCardChevron, @NonNull TextView textDonationType,
      @NonNull TextView timeslot) {
    this.rootView = rootView;
    // Each field is assigned once here, and every argument has already passed bind's null check.
    this.rewardCardChevron = rewardCardChevron;
    this.textDonationType = textDonationType;
    this.timeslot = timeslot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotListItemInlineLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeslotListItemInlineLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the loading layout rather than the inline one. Attaching is left to addView, which
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.timeslot_list_item_inline_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView runs first, a bind failure still leaves the view attached to parent.
    return bind(root);
  }

  @NonNull
  public static TimeslotListItemInlineLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is set before its lookup, so when a check breaks out, the exception below reports
    // that exact id.
    missingId: {
      id = R.id.reward_card_chevron;
      ImageView rewardCardChevron = ViewBindings.findChildViewById(rootView, id);
      if (rewardCardChevron == null) {
        break missingId;
      }

      id = R.id.text_donation_type;
      TextView textDonationType = ViewBindings.findChildViewById(rootView, id);
      if (textDonationType == null) {
        break missingId;
      }

      id = R.id.timeslot;
      TextView timeslot = ViewBindings.findChildViewById(rootView, id);
      if (timeslot == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all three lookups, so a wrong root type is reported
      // only when every child is present.
      return new TimeslotListItemInlineLoadingBinding((LinearLayout) rootView, rewardCardChevron,
          textDonationType, timeslot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
