/*
 * Gives typed access to the four views of the sickle_view layout, whose root is a CardView.
 * inflate creates the tree and passes it to bind. bind looks up each view by id and builds the
 * binding only when all four are found; otherwise it throws, naming the first absent id.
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
import com.garmerex.arc.view.CellView;

public final class SickleViewBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot can return it and callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView resultFromLastDonation;

  @NonNull
  public final TextView resultFromLastDonationDate;

  @NonNull
  public final CellView sickleTestHelp;

  @NonNull
  public final TextView sickleTestResult;

  private SickleViewBinding(@NonNull CardView rootView,
      @NonNull TextView resultFromLastDonation,
      @NonNull TextView resultFromLastDonationDate, @NonNull CellView sickleTestHelp,
      @NonNull TextView sickleTestResult) {
    this.rootView = rootView;
    this.resultFromLastDonation = resultFromLastDonation;
    this.resultFromLastDonationDate = resultFromLastDonationDate;
    this.sickleTestHelp = sickleTestHelp;
    this.sickleTestResult = sickleTestResult;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SickleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the layout root, not the parent, is returned. attachToParent
   * then adds it, which needs a non-null parent.
   */
  @NonNull
  public static SickleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sickle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SickleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order affects only the error. If both result_from_last_donation_date and sickle_test_result
    // are absent, the message names result_from_last_donation_date, because that lookup runs first
    // and ends the block.
    missingId: {
      id = R.id.result_from_last_donation;
      TextView resultFromLastDonation = ViewBindings.findChildViewById(rootView, id);
      if (resultFromLastDonation == null) {
        break missingId;
      }

      id = R.id.result_from_last_donation_date;
      TextView resultFromLastDonationDate = ViewBindings.findChildViewById(rootView, id);
      if (resultFromLastDonationDate == null) {
        break missingId;
      }

      id = R.id.sickle_test_help;
      CellView sickleTestHelp = ViewBindings.findChildViewById(rootView, id);
      if (sickleTestHelp == null) {
        break missingId;
      }

      id = R.id.sickle_test_result;
      TextView sickleTestResult = ViewBindings.findChildViewById(rootView, id);
      if (sickleTestResult == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException, even though every
      // child was found.
      return new SickleViewBinding((CardView) rootView, resultFromLastDonation,
          resultFromLastDonationDate, sickleTestHelp, sickleTestResult);
    }
    // The id here is always the one whose lookup returned null, since each assignment precedes its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
