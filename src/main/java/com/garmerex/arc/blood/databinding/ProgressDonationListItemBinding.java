/*
 * Binds one donation list row from progress_donation_list_item, giving typed access to its date
 * and location text, its DonationVitalsCardView and the reschedule container. inflate creates the
 * row, and bind looks up the four children by ID in declaration order. If any child is missing,
 * bind throws with the resource name of the first one absent.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DonationVitalsCardView;

public final class ProgressDonationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final DonationVitalsCardView donationVitals;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout reschedule;

  private ProgressDonationListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull DonationVitalsCardView donationVitals, @NonNull TextView location,
      @NonNull LinearLayout reschedule) {
    this.rootView = rootView;
    this.date = date;
    this.donationVitals = donationVitals;
    this.location = location;
    this.reschedule = reschedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDonationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDonationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters. The
    // row itself, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.progress_donation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDonationListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If date is present but donation_vitals is not, the break leaves id at R.id.donation_vitals
    // and the exception below names that view. In that case location and reschedule are never
    // looked up.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.donation_vitals;
      DonationVitalsCardView donationVitals = ViewBindings.findChildViewById(rootView, id);
      if (donationVitals == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.reschedule;
      LinearLayout reschedule = ViewBindings.findChildViewById(rootView, id);
      if (reschedule == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ProgressDonationListItemBinding((LinearLayout) rootView, date, donationVitals,
          location, reschedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
