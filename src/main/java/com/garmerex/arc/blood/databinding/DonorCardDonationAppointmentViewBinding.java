/*
 * Holds references to the nine views with ids in the donor_card_donation_appointment_view layout,
 * which is rooted in a LinearLayout. inflate produces the tree and passes the root to bind, which
 * resolves the ids one after another. It builds the binding only when none is null, and otherwise
 * throws a NullPointerException naming the first id it could not find.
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
import com.garmerex.arc.view.CardImageView;
import com.garmerex.arc.view.TimeView;

public final class DonorCardDonationAppointmentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appointmentDate;

  @NonNull
  public final TextView appointmentPlace;

  @NonNull
  public final TextView appointmentText;

  @NonNull
  public final TextView daysToGo;

  /**
   * Declared as plain View, so any view class placed at divider_days_to_go passes; only the id is
   * checked.
   */
  @NonNull
  public final View dividerDaysToGo;

  @NonNull
  public final TextView donationAppointmentTitle;

  /**
   * Because this field and donationType are typed as TimeView and CardImageView, bind needs views
   * of those classes or their subclasses at donation_time and donation_type. Otherwise the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final TimeView donationTime;

  /**
   * The id donation_type is also bound in DonationVitalsCardViewBinding, but there as a TextView.
   * Id names can repeat across layouts with different classes, because each binding checks only
   * its own tree.
   */
  @NonNull
  public final CardImageView donationType;

  @NonNull
  public final Button viewAppointment;

  /**
   * Parameter order follows the fields and bind's call. With five TextView parameters, a swap
   * still compiles but puts dates, places or texts in the wrong fields.
   */
  private DonorCardDonationAppointmentViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appointmentDate, @NonNull TextView appointmentPlace,
      @NonNull TextView appointmentText, @NonNull TextView daysToGo,
      @NonNull View dividerDaysToGo, @NonNull TextView donationAppointmentTitle,
      @NonNull TimeView donationTime, @NonNull CardImageView donationType,
      @NonNull Button viewAppointment) {
    this.rootView = rootView;
    this.appointmentDate = appointmentDate;
    this.appointmentPlace = appointmentPlace;
    this.appointmentText = appointmentText;
    this.daysToGo = daysToGo;
    this.dividerDaysToGo = dividerDaysToGo;
    this.donationAppointmentTitle = donationAppointmentTitle;
    this.donationTime = donationTime;
    this.donationType = donationType;
    this.viewAppointment = viewAppointment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonorCardDonationAppointmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonorCardDonationAppointmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its LayoutParams, while attaching is left to the next lines. This way
    // bind always receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.donor_card_donation_appointment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonorCardDonationAppointmentViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out past the return to the error lines, with id still
    // holding the id that failed. For example, id is R.id.days_to_go when the first three views
    // exist but days_to_go does not.
    missingId: {
      id = R.id.appointment_date;
      TextView appointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDate == null) {
        break missingId;
      }

      id = R.id.appointment_place;
      TextView appointmentPlace = ViewBindings.findChildViewById(rootView, id);
      if (appointmentPlace == null) {
        break missingId;
      }

      id = R.id.appointment_text;
      TextView appointmentText = ViewBindings.findChildViewById(rootView, id);
      if (appointmentText == null) {
        break missingId;
      }

      id = R.id.days_to_go;
      TextView daysToGo = ViewBindings.findChildViewById(rootView, id);
      if (daysToGo == null) {
        break missingId;
      }

      id = R.id.divider_days_to_go;
      View dividerDaysToGo = ViewBindings.findChildViewById(rootView, id);
      if (dividerDaysToGo == null) {
        break missingId;
      }

      id = R.id.donation_appointment_title;
      TextView donationAppointmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (donationAppointmentTitle == null) {
        break missingId;
      }

      id = R.id.donation_time;
      TimeView donationTime = ViewBindings.findChildViewById(rootView, id);
      if (donationTime == null) {
        break missingId;
      }

      id = R.id.donation_type;
      CardImageView donationType = ViewBindings.findChildViewById(rootView, id);
      if (donationType == null) {
        break missingId;
      }

      id = R.id.view_appointment;
      Button viewAppointment = ViewBindings.findChildViewById(rootView, id);
      if (viewAppointment == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DonorCardDonationAppointmentViewBinding((LinearLayout) rootView, appointmentDate,
          appointmentPlace, appointmentText, daysToGo, dividerDaysToGo, donationAppointmentTitle,
          donationTime, donationType, viewAppointment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
