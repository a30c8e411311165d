/*
 * Inflates R.layout.covid_view, or wraps an already inflated tree, and exposes its CardView root
 * with one CellView and three TextViews as final fields. Both inflate overloads end in bind, which
 * looks up each child by id and throws at the first one absent, so a returned instance never holds
 * a null reference.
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

public final class CovidViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CellView covidTestHelp;

  @NonNull
  public final TextView covidTestResult;

  @NonNull
  public final TextView resultFromLastDonation;

  @NonNull
  public final TextView resultFromLastDonationDate;

  private CovidViewBinding(@NonNull CardView rootView, @NonNull CellView covidTestHelp,
      @NonNull TextView covidTestResult, @NonNull TextView resultFromLastDonation,
      @NonNull TextView resultFromLastDonationDate) {
    this.rootView = rootView;
    this.covidTestHelp = covidTestHelp;
    this.covidTestResult = covidTestResult;
    this.resultFromLastDonation = resultFromLastDonation;
    this.resultFromLastDonationDate = resultFromLastDonationDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CovidViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CovidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not the parent; a non-null
    // parent still supplies its layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.covid_view, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CovidViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.covid_test_help;
      CellView covidTestHelp = ViewBindings.findChildViewById(rootView, id);
      if (covidTestHelp == null) {
        break missingId;
      }

      id = R.id.covid_test_result;
      TextView covidTestResult = ViewBindings.findChildViewById(rootView, id);
      if (covidTestResult == null) {
        break missingId;
      }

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

      // The root is cast only after all four lookups succeed; a layout whose top element is not a
      // CardView throws ClassCastException here.
      return new CovidViewBinding((CardView) rootView, covidTestHelp, covidTestResult,
          resultFromLastDonation, resultFromLastDonationDate);
    }
    // If, say, the first two lookups succeed and result_from_last_donation is absent, id still
    // holds that id and the message ends with its resource name in
    // package:id/result_from_last_donation form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
