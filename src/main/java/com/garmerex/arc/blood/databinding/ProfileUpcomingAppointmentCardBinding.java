/*
 * Binds the profile_upcoming_appointment_card layout, a LinearLayout root with the appointment's
 * donation-type image, location, long date, time, days-to-go text and divider, a manage button, a
 * header and an included rapid-pass block. bind looks up each child in order, and for the included
 * block finds its root view and builds a nested RapidPassButtonBinding from it. The two inflate
 * factories create the tree and end in bind. Every field is non-null once construction finishes,
 * and the nested binding's views belong to the same tree as this one's.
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

public final class ProfileUpcomingAppointmentCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardImageView appointmentDonationType;

  @NonNull
  public final TextView appointmentLocationText;

  @NonNull
  public final TextView appointmentLongDate;

  @NonNull
  public final TimeView appointmentTime;

  @NonNull
  public final TextView daysToGo;

  @NonNull
  public final View dividerDaysToGo;

  @NonNull
  public final Button manageAppointments;

  /**
   * Holds a binding for the included layout, not a view; the views inside it are reached through
   * that binding's own fields.
   */
  @NonNull
  public final RapidPassButtonBinding rapidpassHolder;

  @NonNull
  public final TextView upcomingAppointmentHeader;

  private ProfileUpcomingAppointmentCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardImageView appointmentDonationType, @NonNull TextView appointmentLocationText,
      @NonNull TextView appointmentLongDate, @NonNull TimeView appointmentTime,
      @NonNull TextView daysToGo, @NonNull View dividerDaysToGo, @NonNull Button manageAppointments,
      @NonNull RapidPassButtonBinding rapidpassHolder,
      @NonNull TextView upcomingAppointmentHeader) {
    this.rootView = rootView;
    this.appointmentDonationType = appointmentDonationType;
    this.appointmentLocationText = appointmentLocationText;
    this.appointmentLongDate = appointmentLongDate;
    this.appointmentTime = appointmentTime;
    this.daysToGo = daysToGo;
    this.dividerDaysToGo = dividerDaysToGo;
    this.manageAppointments = manageAppointments;
    this.rapidpassHolder = rapidpassHolder;
    this.upcomingAppointmentHeader = upcomingAppointmentHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root; the rapid-pass views sit inside it, so attaching this root
    // attaches them too.
    return rootView;
  }

  @NonNull
  public static ProfileUpcomingAppointmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUpcomingAppointmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the parent must be non-null for the
    // manual addView.
    View root = inflater.inflate(R.layout.profile_upcoming_appointment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileUpcomingAppointmentCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing child,
    // checked from appointment_donation_type through upcoming_appointment_header.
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

      id = R.id.appointment_long_date;
      TextView appointmentLongDate = ViewBindings.findChildViewById(rootView, id);
      if (appointmentLongDate == null) {
        break missingId;
      }

      id = R.id.appointment_time;
      TimeView appointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTime == null) {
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

      id = R.id.manage_appointments;
      Button manageAppointments = ViewBindings.findChildViewById(rootView, id);
      if (manageAppointments == null) {
        break missingId;
      }

      id = R.id.rapidpass_holder;
      // Found as a plain View because it is the root of an included layout; its type is checked by
      // the nested bind below, not here.
      View rapidpassHolder = ViewBindings.findChildViewById(rootView, id);
      if (rapidpassHolder == null) {
        break missingId;
      }
      // The nested bind runs before the header lookup, so its child lookups happen first; a
      // missing upcoming_appointment_header is reported only after the rapid-pass block has bound.
      RapidPassButtonBinding binding_rapidpassHolder = RapidPassButtonBinding.bind(rapidpassHolder);

      id = R.id.upcoming_appointment_header;
      TextView upcomingAppointmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (upcomingAppointmentHeader == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw holder view; the cast requires the root
      // given to bind to be a LinearLayout.
      return new ProfileUpcomingAppointmentCardBinding((LinearLayout) rootView,
          appointmentDonationType, appointmentLocationText, appointmentLongDate, appointmentTime,
          daysToGo, dividerDaysToGo, manageAppointments, binding_rapidpassHolder,
          upcomingAppointmentHeader);
    }
    // Resolves the id of the missing child to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
