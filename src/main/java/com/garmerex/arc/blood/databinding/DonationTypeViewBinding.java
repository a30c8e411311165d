/*
 * Gives typed access to the donation_type_view layout: a LinearLayout root holding a CellView, an
 * eligibility LinearLayout, a date TextView and an ImageView. inflate builds the tree and hands it
 * to bind. bind resolves the four children in a fixed order and throws as soon as one is absent,
 * so a returned binding always has every field set. The same bind path serves freshly inflated
 * trees and trees that already exist.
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
import com.garmerex.arc.view.CellView;

public final class DonationTypeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view under appointment_type is not a CellView, the generic lookup's implicit cast in
   * bind throws ClassCastException when the result is assigned.
   */
  @NonNull
  public final CellView appointmentType;

  @NonNull
  public final LinearLayout eligibilityContainer;

  @NonNull
  public final TextView eligibleDate;

  @NonNull
  public final ImageView eligibleIcon;

  private DonationTypeViewBinding(@NonNull LinearLayout rootView,
      @NonNull CellView appointmentType, @NonNull LinearLayout eligibilityContainer,
      @NonNull TextView eligibleDate, @NonNull ImageView eligibleIcon) {
    this.rootView = rootView;
    this.appointmentType = appointmentType;
    this.eligibilityContainer = eligibilityContainer;
    this.eligibleDate = eligibleDate;
    this.eligibleIcon = eligibleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonationTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs; parent is
    // still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.donation_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonationTypeViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and reports its id below.
    int id;
    missingId: {
      // Lookups search the root's descendants at any depth, not the root itself. The order here
      // decides which id is reported when several are missing: with both eligible_date and
      // eligible_icon absent, the message names eligible_date.
      id = R.id.appointment_type;
      CellView appointmentType = ViewBindings.findChildViewById(rootView, id);
      if (appointmentType == null) {
        break missingId;
      }

      id = R.id.eligibility_container;
      LinearLayout eligibilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityContainer == null) {
        break missingId;
      }

      id = R.id.eligible_date;
      TextView eligibleDate = ViewBindings.findChildViewById(rootView, id);
      if (eligibleDate == null) {
        break missingId;
      }

      id = R.id.eligible_icon;
      ImageView eligibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (eligibleIcon == null) {
        break missingId;
      }

      // The cast limits bind to trees whose root is a LinearLayout.
      return new DonationTypeViewBinding((LinearLayout) rootView, appointmentType,
          eligibilityContainer, eligibleDate, eligibleIcon);
    }
    // getResourceName turns the int id into its full package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
