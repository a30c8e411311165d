/*
 * Holds typed references to the ten views of the donation_item layout: the date and book-again
 * texts, a chevron, two CardImageView icons, a DonationVitalsCardView, two SecondaryCellView rows,
 * and the reschedule container with its button. inflate builds the layout and passes its root to
 * bind. bind resolves each child by id and throws on the first one missing, so a built instance
 * always has every field set.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CardImageView;
import com.garmerex.arc.view.DonationVitalsCardView;
import com.garmerex.arc.view.SecondaryCellView;

/**
 * The root must be a LinearLayout; bind casts it only when building the instance, after all ten
 * lookups pass.
 */
public final class DonationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookAgain;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final SecondaryCellView covidCell;

  @NonNull
  public final TextView date;

  @NonNull
  public final CardImageView donationTimeIcon;

  @NonNull
  public final CardImageView donationTypeIcon;

  @NonNull
  public final DonationVitalsCardView donationVitals;

  /**
   * The container and the rescheduleButton inside it are separate fields, so callers can act on
   * the whole group or on the button alone.
   */
  @NonNull
  public final ConstraintLayout reschedule;

  @NonNull
  public final Button rescheduleButton;

  @NonNull
  public final SecondaryCellView sickleCell;

  /**
   * Private, so only bind creates instances. The argument order in bind must follow this
   * signature, because the two CardImageView and two SecondaryCellView parameters could be swapped
   * without a compile error.
   */
  private DonationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bookAgain,
      @NonNull ImageView chevron, @NonNull SecondaryCellView covidCell, @NonNull TextView date,
      @NonNull CardImageView donationTimeIcon, @NonNull CardImageView donationTypeIcon,
      @NonNull DonationVitalsCardView donationVitals, @NonNull ConstraintLayout reschedule,
      @NonNull Button rescheduleButton, @NonNull SecondaryCellView sickleCell) {
    this.rootView = rootView;
    this.bookAgain = bookAgain;
    this.chevron = chevron;
    this.covidCell = covidCell;
    this.date = date;
    this.donationTimeIcon = donationTimeIcon;
    this.donationTypeIcon = donationTypeIcon;
    this.donationVitals = donationVitals;
    this.reschedule = reschedule;
    this.rescheduleButton = rescheduleButton;
    this.sickleCell = sickleCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned root is the item itself; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.donation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id tried, so after a break it names the view that was not found, for
    // example R.id.donation_vitals if that lookup returned null.
    missingId: {
      id = R.id.book_again;
      TextView bookAgain = ViewBindings.findChildViewById(rootView, id);
      if (bookAgain == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.covid_cell;
      SecondaryCellView covidCell = ViewBindings.findChildViewById(rootView, id);
      if (covidCell == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.donation_time_icon;
      // Custom view types are matched by the cast on assignment; a view of another class with this
      // id throws ClassCastException instead of breaking out.
      CardImageView donationTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (donationTimeIcon == null) {
        break missingId;
      }

      id = R.id.donation_type_icon;
      CardImageView donationTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (donationTypeIcon == null) {
        break missingId;
      }

      id = R.id.donation_vitals;
      DonationVitalsCardView donationVitals = ViewBindings.findChildViewById(rootView, id);
      if (donationVitals == null) {
        break missingId;
      }

      id = R.id.reschedule;
      ConstraintLayout reschedule = ViewBindings.findChildViewById(rootView, id);
      if (reschedule == null) {
        break missingId;
      }

      id = R.id.reschedule_button;
      Button rescheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleButton == null) {
        break missingId;
      }

      id = R.id.sickle_cell;
      SecondaryCellView sickleCell = ViewBindings.findChildViewById(rootView, id);
      if (sickleCell == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new DonationItemBinding((LinearLayout) rootView, bookAgain, chevron, covidCell, date,
          donationTimeIcon, donationTypeIcon, donationVitals, reschedule, rescheduleButton,
          sickleCell);
    }
    // Builds the message from the resource name of the failing id, so the error names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
