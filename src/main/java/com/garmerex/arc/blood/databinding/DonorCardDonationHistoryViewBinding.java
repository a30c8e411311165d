/*
 * Binds the donation history card: an inflate overload inflates
 * R.layout.donor_card_donation_history_view, or bind takes an already inflated root, and nine
 * child views are resolved by resource ID into final public fields. Both inflate overloads end in
 * bind. bind looks each view up in a fixed order and either returns a fully populated instance or
 * throws, naming the first ID it could not find. The object keeps no state beyond these
 * references, and getRoot hands back the same root it was built from.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

/**
 * Only bind creates instances, because the constructor is private, so every field of an instance
 * refers to a view that was found.
 */
public final class DonorCardDonationHistoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView disclaimerChevron;

  @NonNull
  public final TextView donationDate;

  @NonNull
  public final Button donationHistoryButton;

  @NonNull
  public final TextView donationHistoryTitle;

  @NonNull
  public final TextView donationsFullHistory;

  @NonNull
  public final LinearLayout donationsHistoryOptions;

  @NonNull
  public final TextView donationsMore;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the references as given without checking them; bind is its only caller and passes only
   * views it has already tested for null.
   */
  private DonorCardDonationHistoryViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView disclaimerChevron, @NonNull TextView donationDate,
      @NonNull Button donationHistoryButton, @NonNull TextView donationHistoryTitle,
      @NonNull TextView donationsFullHistory, @NonNull LinearLayout donationsHistoryOptions,
      @NonNull TextView donationsMore, @NonNull View lastDivider,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.disclaimerChevron = disclaimerChevron;
    this.donationDate = donationDate;
    this.donationHistoryButton = donationHistoryButton;
    this.donationHistoryTitle = donationHistoryTitle;
    this.donationsFullHistory = donationsFullHistory;
    this.donationsHistoryOptions = donationsHistoryOptions;
    this.donationsMore = donationsMore;
    this.lastDivider = lastDivider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonorCardDonationHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonorCardDonationHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in this call so the inflater returns the layout's own root, which
    // bind needs; the parent still supplies layout parameters, and addView does the attaching
    // instead.
    View root = inflater.inflate(R.layout.donor_card_donation_history_view, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonorCardDonationHistoryViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so a break leaves it holding the ID that failed; for
    // example, if donation_date is absent the block exits with id equal to R.id.donation_date and
    // the message names it. Each lookup result is cast to the variable's type, so a found view of
    // another class fails with ClassCastException rather than the missing-view exception.
    missingId: {
      id = R.id.disclaimer_chevron;
      ImageView disclaimerChevron = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerChevron == null) {
        break missingId;
      }

      id = R.id.donation_date;
      TextView donationDate = ViewBindings.findChildViewById(rootView, id);
      if (donationDate == null) {
        break missingId;
      }

      id = R.id.donation_history_button;
      Button donationHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (donationHistoryButton == null) {
        break missingId;
      }

      id = R.id.donation_history_title;
      TextView donationHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (donationHistoryTitle == null) {
        break missingId;
      }

      id = R.id.donations_full_history;
      TextView donationsFullHistory = ViewBindings.findChildViewById(rootView, id);
      if (donationsFullHistory == null) {
        break missingId;
      }

      id = R.id.donations_history_options;
      LinearLayout donationsHistoryOptions = ViewBindings.findChildViewById(rootView, id);
      if (donationsHistoryOptions == null) {
        break missingId;
      }

      id = R.id.donations_more;
      TextView donationsMore = ViewBindings.findChildViewById(rootView, id);
      if (donationsMore == null) {
        break missingId;
      }

      id = R.id.last_divider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires rootView itself to be a
      // LinearLayout.
      return new DonorCardDonationHistoryViewBinding((LinearLayout) rootView, disclaimerChevron,
          donationDate, donationHistoryButton, donationHistoryTitle, donationsFullHistory,
          donationsHistoryOptions, donationsMore, lastDivider, recyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
