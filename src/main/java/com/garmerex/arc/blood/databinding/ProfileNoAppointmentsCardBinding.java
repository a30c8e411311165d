/*
 * Binds the profile_no_appointments_card layout, a LinearLayout root with a header text and a
 * create-appointment button. Either inflate overload builds the tree and calls bind, which
 * requires both children and throws naming the first one absent. The private constructor means
 * bind is the only way to get an instance.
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

public final class ProfileNoAppointmentsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createAppointmentButton;

  @NonNull
  public final TextView header;

  private ProfileNoAppointmentsCardBinding(@NonNull LinearLayout rootView,
      @NonNull Button createAppointmentButton, @NonNull TextView header) {
    // All three references are fixed at construction, so one binding stays tied to the one
    // inflated tree it was built from.
    this.rootView = rootView;
    this.createAppointmentButton = createAppointmentButton;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNoAppointmentsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNoAppointmentsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually only when asked; in that case the parent must not be null.
    View root = inflater.inflate(R.layout.profile_no_appointments_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNoAppointmentsCardBinding bind(@NonNull View rootView) {
    int id;
    // create_appointment_button is checked before header, so when both are missing the error names
    // the button.
    missingId: {
      id = R.id.create_appointment_button;
      Button createAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (createAppointmentButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ProfileNoAppointmentsCardBinding((LinearLayout) rootView, createAppointmentButton,
          header);
    }
    // Looks up the resource name of the id that failed so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
