/*
 * Holds references to the three views with ids in the donor_card_donation_empty_view layout, which
 * is rooted in a LinearLayout. inflate builds the tree and hands its root to bind. bind requires
 * all three ids and otherwise throws a NullPointerException naming the first missing one.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class DonorCardDonationEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDonationText;

  @NonNull
  public final TextView noDonationsTitle;

  @NonNull
  public final Button withoutDonationsScheduleAppointment;

  /**
   * The two TextView parameters come first. Swapping noDonationText and noDonationsTitle still
   * compiles but crosses the two fields.
   */
  private DonorCardDonationEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noDonationText, @NonNull TextView noDonationsTitle,
      @NonNull Button withoutDonationsScheduleAppointment) {
    this.rootView = rootView;
    this.noDonationText = noDonationText;
    this.noDonationsTitle = noDonationsTitle;
    this.withoutDonationsScheduleAppointment = withoutDonationsScheduleAppointment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonorCardDonationEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonorCardDonationEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false supplies the root's LayoutParams and keeps the
    // returned view as the inflated root. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.donor_card_donation_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonorCardDonationEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is no_donation_text, then no_donations_title, then
    // without_donations_schedule_appointment. If only the button is missing, the first two lookups
    // succeed and id is left at without_donations_schedule_appointment for the message.
    missingId: {
      id = R.id.no_donation_text;
      TextView noDonationText = ViewBindings.findChildViewById(rootView, id);
      if (noDonationText == null) {
        break missingId;
      }

      id = R.id.no_donations_title;
      TextView noDonationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDonationsTitle == null) {
        break missingId;
      }

      id = R.id.without_donations_schedule_appointment;
      Button withoutDonationsScheduleAppointment = ViewBindings.findChildViewById(rootView, id);
      if (withoutDonationsScheduleAppointment == null) {
        break missingId;
      }

      return new DonorCardDonationEmptyViewBinding((LinearLayout) rootView, noDonationText,
          noDonationsTitle, withoutDonationsScheduleAppointment);
    }
    // The resource name has the form package:id/entry and is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
