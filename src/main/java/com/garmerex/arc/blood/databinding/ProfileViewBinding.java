/*
 * Holds typed references to the views the profile screen needs from the profile_view layout, so
 * callers reach the app bar, toolbar, scroller and the many CellView cards without their own
 * lookups. The two inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by ID in a fixed order, stops at the first one that is absent, and throws with
 * that ID's resource name. Two children, loyaltyCard and updateApp, are included layouts, so they
 * are wrapped by their own binding classes rather than stored as plain views. Every field is final
 * and is set once in the private constructor.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;
import com.garmerex.arc.view.PromotionView;
import com.garmerex.arc.view.UserView;
import com.garmerex.arc.view.emailverificationview.EmailVerificationProfileTabView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Instances come only from bind, because the constructor is private. Each binding belongs to one
 * inflated view tree, and its fields point into that tree.
 */
public final class ProfileViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar appointmentProgressbar;

  @NonNull
  public final CellView appointmentsCard;

  @NonNull
  public final CellView bloodJourney;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CellView covidCard;

  @NonNull
  public final CellView donationCard;

  @NonNull
  public final CellView donationHistory;

  @NonNull
  public final EmailVerificationProfileTabView emailVerification;

  @NonNull
  public final CellView feedback;

  @NonNull
  public final CellView healthCharts;

  /**
   * A nested binding, not a view: its root is the view found under R.id.loyalty_card, and its own
   * fields reach into that included layout.
   */
  @NonNull
  public final ProfileLoyaltyProgramCardBinding loyaltyCard;

  @NonNull
  public final CellView moreInfo;

  @NonNull
  public final FrameLayout nextAppointmentContainer;

  @NonNull
  public final CellView notes;

  @NonNull
  public final CellView notificationsCard;

  @NonNull
  public final PromotionView promotionView;

  @NonNull
  public final CellView scheduleNewAppointment;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final CellView selfie;

  @NonNull
  public final CellView settings;

  @NonNull
  public final LinearLayout snackbarPlaceholder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Also a nested binding, rooted at the view found under R.id.update_app.
   */
  @NonNull
  public final UpdateAppVersionBinding updateApp;

  @NonNull
  public final UserView userProfileCard;

  @NonNull
  public final LinearLayout website;

  /**
   * Stores each argument as given, with no checks. bind is the only caller, and it passes only
   * views it has already found to be non-null.
   */
  private ProfileViewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ProgressBar appointmentProgressbar, @NonNull CellView appointmentsCard,
      @NonNull CellView bloodJourney, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CellView covidCard, @NonNull CellView donationCard,
      @NonNull CellView donationHistory, @NonNull EmailVerificationProfileTabView emailVerification,
      @NonNull CellView feedback, @NonNull CellView healthCharts,
      @NonNull ProfileLoyaltyProgramCardBinding loyaltyCard, @NonNull CellView moreInfo,
      @NonNull FrameLayout nextAppointmentContainer, @NonNull CellView notes,
      @NonNull CellView notificationsCard, @NonNull PromotionView promotionView,
      @NonNull CellView scheduleNewAppointment, @NonNull NestedScrollView scroller,
      @NonNull CellView selfie, @NonNull CellView settings,
      @NonNull LinearLayout snackbarPlaceholder, @NonNull Toolbar toolbar,
      @NonNull UpdateAppVersionBinding updateApp, @NonNull UserView userProfileCard,
      @NonNull LinearLayout website) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appointmentProgressbar = appointmentProgressbar;
    this.appointmentsCard = appointmentsCard;
    this.bloodJourney = bloodJourney;
    this.collapsingToolbar = collapsingToolbar;
    this.covidCard = covidCard;
    this.donationCard = donationCard;
    this.donationHistory = donationHistory;
    this.emailVerification = emailVerification;
    this.feedback = feedback;
    this.healthCharts = healthCharts;
    this.loyaltyCard = loyaltyCard;
    this.moreInfo = moreInfo;
    this.nextAppointmentContainer = nextAppointmentContainer;
    this.notes = notes;
    this.notificationsCard = notificationsCard;
    this.promotionView = promotionView;
    this.scheduleNewAppointment = scheduleNewAppointment;
    this.scroller = scroller;
    this.selfie = selfie;
    this.settings = settings;
    this.snackbarPlaceholder = snackbarPlaceholder;
    this.toolbar = toolbar;
    this.updateApp = updateApp;
    this.userProfileCard = userProfileCard;
    this.website = website;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not applied and the view comes back
   * detached, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot stays false so the call returns the inflated root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.profile_view, parent, false);
    // parent must be non-null whenever attachToParent is true, or the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout that contains all twenty-six required child
   * IDs.
   */
  @NonNull
  public static ProfileViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id naming the
    // view that was not found. For example, if app_bar resolves but appointment_progressbar does
    // not, the exception below reports appointment_progressbar, and no later ID is checked.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appointment_progressbar;
      ProgressBar appointmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (appointmentProgressbar == null) {
        break missingId;
      }

      id = R.id.appointments_card;
      CellView appointmentsCard = ViewBindings.findChildViewById(rootView, id);
      if (appointmentsCard == null) {
        break missingId;
      }

      id = R.id.blood_journey;
      CellView bloodJourney = ViewBindings.findChildViewById(rootView, id);
      if (bloodJourney == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.covid_card;
      CellView covidCard = ViewBindings.findChildViewById(rootView, id);
      if (covidCard == null) {
        break missingId;
      }

      id = R.id.donation_card;
      CellView donationCard = ViewBindings.findChildViewById(rootView, id);
      if (donationCard == null) {
        break missingId;
      }

      id = R.id.donation_history;
      CellView donationHistory = ViewBindings.findChildViewById(rootView, id);
      if (donationHistory == null) {
        break missingId;
      }

      id = R.id.email_verification;
      EmailVerificationProfileTabView emailVerification = ViewBindings.findChildViewById(rootView, id);
      if (emailVerification == null) {
        break missingId;
      }

      id = R.id.feedback;
      CellView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.health_charts;
      CellView healthCharts = ViewBindings.findChildViewById(rootView, id);
      if (healthCharts == null) {
        break missingId;
      }

      id = R.id.loyalty_card;
      View loyaltyCard = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCard == null) {
        break missingId;
      }
      // The loyalty card view is only checked for presence here. Binding its inner views is left
      // to ProfileLoyaltyProgramCardBinding.bind, which is called before any later ID is looked
      // up.
      ProfileLoyaltyProgramCardBinding binding_loyaltyCard = ProfileLoyaltyProgramCardBinding.bind(loyaltyCard);

      id = R.id.more_info;
      CellView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.next_appointment_container;
      FrameLayout nextAppointmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextAppointmentContainer == null) {
        break missingId;
      }

      id = R.id.notes;
      CellView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notifications_card;
      CellView notificationsCard = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCard == null) {
        break missingId;
      }

      id = R.id.promotion_view;
      PromotionView promotionView = ViewBindings.findChildViewById(rootView, id);
      if (promotionView == null) {
        break missingId;
      }

      id = R.id.schedule_new_appointment;
      CellView scheduleNewAppointment = ViewBindings.findChildViewById(rootView, id);
      if (scheduleNewAppointment == null) {
        break missingId;
      }

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.selfie;
      CellView selfie = ViewBindings.findChildViewById(rootView, id);
      if (selfie == null) {
        break missingId;
      }

      id = R.id.settings;
      CellView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.snackbar_placeholder;
      LinearLayout snackbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update_app;
      View updateApp = ViewBindings.findChildViewById(rootView, id);
      if (updateApp == null) {
        break missingId;
      }
      // As with the loyalty card, the included update view is wrapped by its own binding before
      // the lookups continue.
      UpdateAppVersionBinding binding_updateApp = UpdateAppVersionBinding.bind(updateApp);

      id = R.id.user_profile_card;
      UserView userProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (userProfileCard == null) {
        break missingId;
      }

      id = R.id.website;
      LinearLayout website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The cast throws ClassCastException if
      // the given root is not a CoordinatorLayout.
      return new ProfileViewBinding((CoordinatorLayout) rootView, appBar, appointmentProgressbar,
          appointmentsCard, bloodJourney, collapsingToolbar, covidCard, donationCard,
          donationHistory, emailVerification, feedback, healthCharts, binding_loyaltyCard, moreInfo,
          nextAppointmentContainer, notes, notificationsCard, promotionView,
          scheduleNewAppointment, scroller, selfie, settings, snackbarPlaceholder, toolbar,
          binding_updateApp, userProfileCard, website);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
