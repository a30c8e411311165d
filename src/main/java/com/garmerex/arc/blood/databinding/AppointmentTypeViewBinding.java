/*
 * Binds the appointment_type_view layout, whose ScrollView root contains a LinearLayout container,
 * a TextView and a Button, to typed public fields. inflate builds the hierarchy and calls bind.
 * bind resolves the three children in order and either returns a fully populated instance or
 * throws a NullPointerException naming the first missing ID.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class AppointmentTypeViewBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout appointmentTypeContainer;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final Button sponsorCode;

  private AppointmentTypeViewBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout appointmentTypeContainer, @NonNull TextView moreInfo,
      @NonNull Button sponsorCode) {
    this.rootView = rootView;
    this.appointmentTypeContainer = appointmentTypeContainer;
    this.moreInfo = moreInfo;
    this.sponsorCode = sponsorCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the parent only supplies layout params. addView attaches
    // the root when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.appointment_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentTypeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup, so a break leaves the failing ID in id. If only
    // sponsor_code is absent, the two earlier lookups pass and sponsor_code is named in the
    // exception.
    missingId: {
      id = R.id.appointment_type_container;
      LinearLayout appointmentTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTypeContainer == null) {
        break missingId;
      }

      id = R.id.more_info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.sponsor_code;
      Button sponsorCode = ViewBindings.findChildViewById(rootView, id);
      if (sponsorCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ScrollView.
      return new AppointmentTypeViewBinding((ScrollView) rootView, appointmentTypeContainer,
          moreInfo, sponsorCode);
    }
    // getResourceName yields the readable resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
