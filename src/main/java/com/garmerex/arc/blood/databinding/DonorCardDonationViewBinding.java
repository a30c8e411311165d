/*
 * Binds the donation card frame: either inflate overload inflates
 * R.layout.donor_card_donation_view and passes the root to bind, which looks up two required child
 * views and keeps them with the root in final fields. A missing view stops binding with a
 * NullPointerException naming its resource.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class DonorCardDonationViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout donationCardWrapper;

  @NonNull
  public final RelativeLayout loadDonationProgressBar;

  private DonorCardDonationViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout donationCardWrapper,
      @NonNull RelativeLayout loadDonationProgressBar) {
    this.rootView = rootView;
    this.donationCardWrapper = donationCardWrapper;
    this.loadDonationProgressBar = loadDonationProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonorCardDonationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonorCardDonationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root rather than the parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.donor_card_donation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonorCardDonationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in order, so if both are missing the message names donation_card_wrapper,
    // the first failure.
    missingId: {
      id = R.id.donation_card_wrapper;
      LinearLayout donationCardWrapper = ViewBindings.findChildViewById(rootView, id);
      if (donationCardWrapper == null) {
        break missingId;
      }

      id = R.id.load_donation_progress_bar;
      RelativeLayout loadDonationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadDonationProgressBar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout.
      return new DonorCardDonationViewBinding((FrameLayout) rootView, donationCardWrapper,
          loadDonationProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
