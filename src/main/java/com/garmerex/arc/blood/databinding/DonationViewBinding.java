/*
 * Binds the donation_view layout, whose root is a FrameLayout, to typed fields. These cover groups
 * for blood, double red, plasma and platelets (each with a container, label, count and eligibility
 * text), annual-donation containers, a last-donation area, two result cards, a loading indicator,
 * an empty-state view, a disclaimer, a button and two CellViews. inflate creates the tree and
 * hands the root to bind. bind resolves every child by id in alphabetical order of id name and
 * aborts on the first one absent. Four children are included layouts: bind finds each as a plain
 * View and then delegates to that layout's own binding class, so their contents are reached
 * through nested binding objects sharing this one tree.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.AdaptiveColumnLinearLayout;
import com.garmerex.arc.view.CellView;
import com.garmerex.arc.view.DisclaimerView;

public final class DonationViewBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, unlike the LinearLayout roots of the other bindings here, so
   * getRoot returns a FrameLayout and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout annualDonationView;

  @NonNull
  public final LinearLayout blood;

  @NonNull
  public final LinearLayout bloodAnnualDonations;

  @NonNull
  public final TextView bloodCount;

  @NonNull
  public final TextView bloodEligibility;

  @NonNull
  public final TextView bloodLabel;

  @NonNull
  public final CellView cellExportPdf;

  /**
   * Typed as the app's own AdaptiveColumnLinearLayout; a view of another class under
   * container_annual_donations makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AdaptiveColumnLinearLayout containerAnnualDonations;

  /**
   * A nested binding, not a View: its views are reached through its own fields, and its root is
   * the view found under covid_result_card.
   */
  @NonNull
  public final CovidViewBinding covidResultCard;

  @NonNull
  public final DisclaimerView donationsDisclaimer;

  @NonNull
  public final LinearLayout doubleRed;

  @NonNull
  public final LinearLayout doubleRedAnnualDonations;

  @NonNull
  public final TextView doubleRedCount;

  @NonNull
  public final TextView doubleRedEligibility;

  @NonNull
  public final TextView doubleRedLabel;

  /**
   * Nested binding built from the view found under empty_view.
   */
  @NonNull
  public final EmptyDonationHistoryViewBinding emptyView;

  /**
   * Nested binding for the view under last_donation; lastDonationContainer is a separate plain
   * LinearLayout with its own id.
   */
  @NonNull
  public final DonationItemBinding lastDonation;

  @NonNull
  public final LinearLayout lastDonationContainer;

  @NonNull
  public final RelativeLayout loadingIndicator;

  @NonNull
  public final LinearLayout plasma;

  @NonNull
  public final LinearLayout plasmaAnnualDonations;

  @NonNull
  public final TextView plasmaCount;

  @NonNull
  public final TextView plasmaEligibility;

  @NonNull
  public final TextView plasmaLabel;

  @NonNull
  public final LinearLayout platelets;

  @NonNull
  public final TextView plateletsCount;

  @NonNull
  public final TextView plateletsEligibility;

  @NonNull
  public final TextView plateletsLabel;

  /**
   * Platelets differ from the other three groups: in place of an annual-donations container they
   * have this platelets_total_donations container.
   */
  @NonNull
  public final LinearLayout plateletsTotalDonations;

  @NonNull
  public final Button scheduleNewAppointment;

  /**
   * Nested binding built by SickleViewBinding.bind from the view under sickle_result_card.
   */
  @NonNull
  public final SickleViewBinding sickleResultCard;

  @NonNull
  public final CellView viewHistory;

  /**
   * Only bind calls this, after all lookups succeeded, so no argument is null. Many parameters
   * share a type (LinearLayout, TextView), so two swapped arguments of the same type still compile
   * but bind a field to the wrong view. The argument list in bind must therefore follow this
   * parameter order exactly.
   */
  private DonationViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout annualDonationView, @NonNull LinearLayout blood,
      @NonNull LinearLayout bloodAnnualDonations, @NonNull TextView bloodCount,
      @NonNull TextView bloodEligibility, @NonNull TextView bloodLabel,
      @NonNull CellView cellExportPdf,
      @NonNull AdaptiveColumnLinearLayout containerAnnualDonations,
      @NonNull CovidViewBinding covidResultCard, @NonNull DisclaimerView donationsDisclaimer,
      @NonNull LinearLayout doubleRed, @NonNull LinearLayout doubleRedAnnualDonations,
      @NonNull TextView doubleRedCount, @NonNull TextView doubleRedEligibility,
      @NonNull TextView doubleRedLabel, @NonNull EmptyDonationHistoryViewBinding emptyView,
      @NonNull DonationItemBinding lastDonation,
      @NonNull LinearLayout lastDonationContainer,
      @NonNull RelativeLayout loadingIndicator, @NonNull LinearLayout plasma,
      @NonNull LinearLayout plasmaAnnualDonations, @NonNull TextView plasmaCount,
      @NonNull TextView plasmaEligibility, @NonNull TextView plasmaLabel,
      @NonNull LinearLayout platelets, @NonNull TextView plateletsCount,
      @NonNull TextView plateletsEligibility, @NonNull TextView plateletsLabel,
      @NonNull LinearLayout plateletsTotalDonations, @NonNull Button scheduleNewAppointment,
      @NonNull SickleViewBinding sickleResultCard, @NonNull CellView viewHistory) {
    this.rootView = rootView;
    this.annualDonationView = annualDonationView;
    this.blood = blood;
    this.bloodAnnualDonations = bloodAnnualDonations;
    this.bloodCount = bloodCount;
    this.bloodEligibility = bloodEligibility;
    this.bloodLabel = bloodLabel;
    this.cellExportPdf = cellExportPdf;
    this.containerAnnualDonations = containerAnnualDonations;
    this.covidResultCard = covidResultCard;
    this.donationsDisclaimer = donationsDisclaimer;
    this.doubleRed = doubleRed;
    this.doubleRedAnnualDonations = doubleRedAnnualDonations;
    this.doubleRedCount = doubleRedCount;
    this.doubleRedEligibility = doubleRedEligibility;
    this.doubleRedLabel = doubleRedLabel;
    this.emptyView = emptyView;
    this.lastDonation = lastDonation;
    this.lastDonationContainer = lastDonationContainer;
    this.loadingIndicator = loadingIndicator;
    this.plasma = plasma;
    this.plasmaAnnualDonations = plasmaAnnualDonations;
    this.plasmaCount = plasmaCount;
    this.plasmaEligibility = plasmaEligibility;
    this.plasmaLabel = plasmaLabel;
    this.platelets = platelets;
    this.plateletsCount = plateletsCount;
    this.plateletsEligibility = plateletsEligibility;
    this.plateletsLabel = plateletsLabel;
    this.plateletsTotalDonations = plateletsTotalDonations;
    this.scheduleNewAppointment = scheduleNewAppointment;
    this.sickleResultCard = sickleResultCard;
    this.viewHistory = viewHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's FrameLayout root instead of parent.
    // parent still supplies layout params, and a true attachToParent requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.donation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonationViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and reports its id below.
    int id;
    missingId: {
      // The lookup order is alphabetical by id name, not layout order, so when several children
      // are missing the one reported is the first in this sequence. For example, with blood_count
      // and plasma_count both absent, the message names blood_count.
      id = R.id.annual_donation_view;
      LinearLayout annualDonationView = ViewBindings.findChildViewById(rootView, id);
      if (annualDonationView == null) {
        break missingId;
      }

      id = R.id.blood;
      LinearLayout blood = ViewBindings.findChildViewById(rootView, id);
      if (blood == null) {
        break missingId;
      }

      id = R.id.blood_annual_donations;
      LinearLayout bloodAnnualDonations = ViewBindings.findChildViewById(rootView, id);
      if (bloodAnnualDonations == null) {
        break missingId;
      }

      id = R.id.blood_count;
      TextView bloodCount = ViewBindings.findChildViewById(rootView, id);
      if (bloodCount == null) {
        break missingId;
      }

      id = R.id.blood_eligibility;
      TextView bloodEligibility = ViewBindings.findChildViewById(rootView, id);
      if (bloodEligibility == null) {
        break missingId;
      }

      id = R.id.blood_label;
      TextView bloodLabel = ViewBindings.findChildViewById(rootView, id);
      if (bloodLabel == null) {
        break missingId;
      }

      id = R.id.cell_export_pdf;
      CellView cellExportPdf = ViewBindings.findChildViewById(rootView, id);
      if (cellExportPdf == null) {
        break missingId;
      }

      id = R.id.container_annual_donations;
      AdaptiveColumnLinearLayout containerAnnualDonations = ViewBindings.findChildViewById(rootView, id);
      if (containerAnnualDonations == null) {
        break missingId;
      }

      id = R.id.covid_result_card;
      // Included layouts are fetched as plain Views and null-checked before wrapping, so a missing
      // include is reported through the same missing-id message as any other child.
      View covidResultCard = ViewBindings.findChildViewById(rootView, id);
      if (covidResultCard == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups; if it throws, no child after
      // covid_result_card is checked and this method's own missing-id message is never built.
      CovidViewBinding binding_covidResultCard = CovidViewBinding.bind(covidResultCard);

      id = R.id.donations_disclaimer;
      DisclaimerView donationsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (donationsDisclaimer == null) {
        break missingId;
      }

      id = R.id.double_red;
      LinearLayout doubleRed = ViewBindings.findChildViewById(rootView, id);
      if (doubleRed == null) {
        break missingId;
      }

      id = R.id.double_red_annual_donations;
      LinearLayout doubleRedAnnualDonations = ViewBindings.findChildViewById(rootView, id);
      if (doubleRedAnnualDonations == null) {
        break missingId;
      }

      id = R.id.double_red_count;
      TextView doubleRedCount = ViewBindings.findChildViewById(rootView, id);
      if (doubleRedCount == null) {
        break missingId;
      }

      id = R.id.double_red_eligibility;
      TextView doubleRedEligibility = ViewBindings.findChildViewById(rootView, id);
      if (doubleRedEligibility == null) {
        break missingId;
      }

      id = R.id.double_red_label;
      TextView doubleRedLabel = ViewBindings.findChildViewById(rootView, id);
      if (doubleRedLabel == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // As with the covid card, this wrap happens before later lookups, so its failure stops the
      // remaining checks.
      EmptyDonationHistoryViewBinding binding_emptyView = EmptyDonationHistoryViewBinding.bind(emptyView);

      id = R.id.last_donation;
      // last_donation and last_donation_container are distinct ids: the first is wrapped in a
      // nested binding, the second is kept as a plain LinearLayout.
      View lastDonation = ViewBindings.findChildViewById(rootView, id);
      if (lastDonation == null) {
        break missingId;
      }
      DonationItemBinding binding_lastDonation = DonationItemBinding.bind(lastDonation);

      id = R.id.last_donation_container;
      LinearLayout lastDonationContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastDonationContainer == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      RelativeLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.plasma;
      LinearLayout plasma = ViewBindings.findChildViewById(rootView, id);
      if (plasma == null) {
        break missingId;
      }

      id = R.id.plasma_annual_donations;
      LinearLayout plasmaAnnualDonations = ViewBindings.findChildViewById(rootView, id);
      if (plasmaAnnualDonations == null) {
        break missingId;
      }

      id = R.id.plasma_count;
      TextView plasmaCount = ViewBindings.findChildViewById(rootView, id);
      if (plasmaCount == null) {
        break missingId;
      }

      id = R.id.plasma_eligibility;
      TextView plasmaEligibility = ViewBindings.findChildViewById(rootView, id);
      if (plasmaEligibility == null) {
        break missingId;
      }

      id = R.id.plasma_label;
      TextView plasmaLabel = ViewBindings.findChildViewById(rootView, id);
      if (plasmaLabel == null) {
        break missingId;
      }

      id = R.id.platelets;
      LinearLayout platelets = ViewBindings.findChildViewById(rootView, id);
      if (platelets == null) {
        break missingId;
      }

      id = R.id.platelets_count;
      TextView plateletsCount = ViewBindings.findChildViewById(rootView, id);
      if (plateletsCount == null) {
        break missingId;
      }

      id = R.id.platelets_eligibility;
      TextView plateletsEligibility = ViewBindings.findChildViewById(rootView, id);
      if (plateletsEligibility == null) {
        break missingId;
      }

      id = R.id.platelets_label;
      TextView plateletsLabel = ViewBindings.findChildViewById(rootView, id);
      if (plateletsLabel == null) {
        break missingId;
      }

      id = R.id.platelets_total_donations;
      LinearLayout plateletsTotalDonations = ViewBindings.findChildViewById(rootView, id);
      if (plateletsTotalDonations == null) {
        break missingId;
      }

      id = R.id.schedule_new_appointment;
      // Typed as Button; a view of another class under schedule_new_appointment makes this
      // assignment throw ClassCastException.
      Button scheduleNewAppointment = ViewBindings.findChildViewById(rootView, id);
      if (scheduleNewAppointment == null) {
        break missingId;
      }

      id = R.id.sickle_result_card;
      View sickleResultCard = ViewBindings.findChildViewById(rootView, id);
      if (sickleResultCard == null) {
        break missingId;
      }
      // Last of the four nested bindings; view_history is still looked up after it, so a failure
      // here hides whether that id is missing.
      SickleViewBinding binding_sickleResultCard = SickleViewBinding.bind(sickleResultCard);

      id = R.id.view_history;
      CellView viewHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewHistory == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the four included layouts passed
      // as their nested bindings rather than raw Views. The FrameLayout cast means bind only
      // accepts a tree whose root is a FrameLayout and throws ClassCastException otherwise.
      return new DonationViewBinding((FrameLayout) rootView, annualDonationView, blood,
          bloodAnnualDonations, bloodCount, bloodEligibility, bloodLabel, cellExportPdf,
          containerAnnualDonations, binding_covidResultCard, donationsDisclaimer, doubleRed,
          doubleRedAnnualDonations, doubleRedCount, doubleRedEligibility, doubleRedLabel,
          binding_emptyView, binding_lastDonation, lastDonationContainer, loadingIndicator,
          plasma, plasmaAnnualDonations, plasmaCount, plasmaEligibility, plasmaLabel, platelets,
          plateletsCount, plateletsEligibility, plateletsLabel, plateletsTotalDonations,
          scheduleNewAppointment, binding_sickleResultCard, viewHistory);
    }
    // Reached only through a break, so id holds the first child not found in the alphabetical
    // sequence; getResourceName converts it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
