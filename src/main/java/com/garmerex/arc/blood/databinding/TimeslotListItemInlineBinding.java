/*
 * Binds timeslot_list_item_inline, which needs a text_donation_type TextView besides the chevron
 * and timeslot ids that TimeslotListItemBinding also uses. bind resolves the three ids in the
 * order reward_card_chevron, text_donation_type, timeslot and throws, naming the first absent one.
 * Otherwise it wraps them with the LinearLayout root.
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

public final class TimeslotListItemInlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rewardCardChevron;

  /**
   * Required here: a layout without text_donation_type cannot be bound by this class, even if it
   * has the chevron and timeslot.
   */
  @NonNull
  public final TextView textDonationType;

  @NonNull
  public final TextView timeslot;

  private TimeslotListItemInlineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rewardCardChevron, @NonNull TextView textDonationType,
      @NonNull TextView timeslot) {
    this.rootView = rootView;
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
  public static TimeslotListItemInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeslotListItemInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true; a
    // null parent in that case makes addView throw.
    View root = inflater.inflate(R.layout.timeslot_list_item_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotListItemInlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if only timeslot is missing, the first two lookups pass, id becomes R.id.timeslot,
    // and the break sends control to the message naming timeslot.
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

      // All three lookups have succeeded by this point; only the LinearLayout cast of the root can
      // still fail, with ClassCastException.
      return new TimeslotListItemInlineBinding((LinearLayout) rootView, rewardCardChevron,
          textDonationType, timeslot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
