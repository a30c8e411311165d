/*
 * Binds the profile_suggested_appointment_card layout, a LinearLayout root holding a donation-type
 * CardImageView, a location text, a TimeView and a reschedule button. The two inflate factories
 * build the tree and pass it to bind, which looks up each child in order and throws on the first
 * one absent. CardImageView and TimeView come from com.garmerex.arc.view, so the layout must
 * declare those exact classes or subclasses for these ids.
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

public final class ProfileSuggestedAppointmentCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Because the lookup result is assigned to CardImageView, a view with this id of another class
   * throws ClassCastException in bind instead of the missing-view error.
   */
  @NonNull
  public final CardImageView appointmentDonationType;

  @NonNull
  public final TextView appointmentLocationText;

  /**
   * Same typing rule as above: the appointment_time view must be a TimeView.
   */
  @NonNull
  public final TimeView appointmentTime;

  @NonNull
  public final Button rescheduleAppointmentButton;

  private ProfileSuggestedAppointmentCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardImageView appointmentDonationType,
      @NonNull TextView appointmentLocationText, @NonNull TimeView appointmentTime,
      @NonNull Button rescheduleAppointmentButton) {
    this.rootView = rootView;
    this.appointmentDonationType = appointmentDonationType;
    this.appointmentLocationText = appointmentLocationText;
    this.appointmentTime = appointmentTime;
    this.rescheduleAppointmentButton = rescheduleAppointmentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, the one view to add to a parent when the card was inflated
    // detached.
    return rootView;
  }

  @NonNull
  public static ProfileSuggestedAppointmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSuggestedAppointmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.profile_suggested_appointment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSuggestedAppointmentCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the four lookups, so after a break it names the first missing view,
    // in the order donation type, location, time, reschedule button.
    missingId: {
      id = R.id.appointment_donation_type;
      CardImageView appointmentDonationType = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDonationType == null) {
        break missingId;
      }

      id = R.id.appointment_location_text;
      TextView appointmentLocationText = ViewBindings.findChildViewById(rootView, id);
      if (appointmentLocationText == null) {
        break missingId;
      }

      id = R.id.appointment_time;
      TimeView appointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTime == null) {
        break missingId;
      }

      id = R.id.reschedule_appointment_button;
      Button rescheduleAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleAppointmentButton == null) {
        break missingId;
      }

      // Built only once all four children were found; the cast fails unless the root is a
      // LinearLayout.
      return new ProfileSuggestedAppointmentCardBinding((LinearLayout) rootView,
          appointmentDonationType, appointmentLocationText, appointmentTime,
          rescheduleAppointmentButton);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
