/*
 * Wraps the drive_timeslots_empty_view layout, whose root is a CardView holding a card image and
 * two text views. Both inflate methods build the view tree and pass it to bind; callers with an
 * already inflated view can call bind directly. bind looks up the three children by ID and builds
 * an instance only when all of them are found, so every field of a finished binding is non-null.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CardImageView;

public final class DriveTimeslotsEmptyViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardImageView notAvailabilityTypeCard;

  @NonNull
  public final TextView notAvailableSlotsHeader;

  @NonNull
  public final TextView notAvailableSlotsSubtext;

  private DriveTimeslotsEmptyViewBinding(@NonNull CardView rootView,
      @NonNull CardImageView notAvailabilityTypeCard, @NonNull TextView notAvailableSlotsHeader,
      @NonNull TextView notAvailableSlotsSubtext) {
    this.rootView = rootView;
    this.notAvailabilityTypeCard = notAvailabilityTypeCard;
    this.notAvailableSlotsHeader = notAvailableSlotsHeader;
    this.notAvailableSlotsSubtext = notAvailableSlotsSubtext;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveTimeslotsEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveTimeslotsEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked to, so parent only
    // supplies layout params for the root. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.drive_timeslots_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveTimeslotsEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break out of this labelled block it still holds the
    // ID that was not found. Only the first missing ID is reported.
    missingId: {
      id = R.id.not_availability_type_card;
      CardImageView notAvailabilityTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (notAvailabilityTypeCard == null) {
        break missingId;
      }

      id = R.id.not_available_slots_header;
      TextView notAvailableSlotsHeader = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableSlotsHeader == null) {
        break missingId;
      }

      id = R.id.not_available_slots_subtext;
      TextView notAvailableSlotsSubtext = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableSlotsSubtext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a CardView.
      return new DriveTimeslotsEmptyViewBinding((CardView) rootView, notAvailabilityTypeCard,
          notAvailableSlotsHeader, notAvailableSlotsSubtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int back into a name of the form package:id/entry. For example, a
    // missing subtext view gives a message ending in id/not_available_slots_subtext.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
