/*
 * Binds the donor profile card, whose root is a CardView: an inflate overload inflates
 * R.layout.donor_card_profile_view and hands the root to bind, which resolves twenty-three child
 * views by ID into final public fields. Twenty-two of them are required and checked in a fixed
 * order; the first missing one ends binding with a NullPointerException that names it. Only
 * text_rewards_program is looked up without a check and may be stored as null. The progress view
 * and the ShapeableImageViews are resolved by the same lookup as the plain TextViews.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.garmerex.arc.blood.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The private constructor means bind is the only way to build an instance, so an instance always
 * carries every required view.
 */
public final class DonorCardProfileViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView appointmentDate;

  @NonNull
  public final TextView appointmentText;

  @NonNull
  public final ShapeableImageView barcode;

  @NonNull
  public final LinearLayout barcodeContainer;

  @NonNull
  public final TextView bloodTypeSubtitle;

  @NonNull
  public final TextView bloodTypeTitle;

  @NonNull
  public final TextView donorIdSubtitle;

  @NonNull
  public final TextView donorIdTitle;

  @NonNull
  public final LinearLayout donorMainProfileContainer;

  @NonNull
  public final CircleProgressView gallonsProgressBar;

  @NonNull
  public final AppCompatTextView gallonsTextView;

  @NonNull
  public final TextView gallonsTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nextAppointmentWrapper;

  @NonNull
  public final TextView noDonationsSubtitle;

  @NonNull
  public final TextView noDonationsText;

  @NonNull
  public final LinearLayout noDonationsWrapper;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final Button scheduleAppointmentButton;

  /**
   * The one field callers must null-check before use: bind stores whatever the lookup returned,
   * including null, while every other field is known non-null.
   */
  @Nullable
  public final TextView textRewardsProgram;

  @NonNull
  public final AppCompatTextView unitsSubtitle;

  @NonNull
  public final TextView unitsTitle;

  @NonNull
  public final Button viewAppointmentButton;

  /**
   * Takes the views in the same order bind finds them and assigns them without checks;
   * textRewardsProgram is the only argument allowed to be null.
   */
  private DonorCardProfileViewBinding(@NonNull CardView rootView,
      @NonNull TextView appointmentDate, @NonNull TextView appointmentText,
      @NonNull ShapeableImageView barcode, @NonNull LinearLayout barcodeContainer,
      @NonNull TextView bloodTypeSubtitle, @NonNull TextView bloodTypeTitle,
      @NonNull TextView donorIdSubtitle, @NonNull TextView donorIdTitle,
      @NonNull LinearLayout donorMainProfileContainer,
      @NonNull CircleProgressView gallonsProgressBar,
      @NonNull AppCompatTextView gallonsTextView, @NonNull TextView gallonsTitle,
      @NonNull TextView name, @NonNull LinearLayout nextAppointmentWrapper,
      @NonNull TextView noDonationsSubtitle, @NonNull TextView noDonationsText,
      @NonNull LinearLayout noDonationsWrapper, @NonNull ShapeableImageView profileImage,
      @NonNull Button scheduleAppointmentButton, @Nullable TextView textRewardsProgram,
      @NonNull AppCompatTextView unitsSubtitle, @NonNull TextView unitsTitle,
      @NonNull Button viewAppointmentButton) {
    this.rootView = rootView;
    this.appointmentDate = appointmentDate;
    this.appointmentText = appointmentText;
    this.barcode = barcode;
    this.barcodeContainer = barcodeContainer;
    this.bloodTypeSubtitle = bloodTypeSubtitle;
    this.bloodTypeTitle = bloodTypeTitle;
    this.donorIdSubtitle = donorIdSubtitle;
    this.donorIdTitle = donorIdTitle;
    this.donorMainProfileContainer = donorMainProfileContainer;
    this.gallonsProgressBar = gallonsProgressBar;
    this.gallonsTextView = gallonsTextView;
    this.gallonsTitle = gallonsTitle;
    this.name = name;
    this.nextAppointmentWrapper = nextAppointmentWrapper;
    this.noDonationsSubtitle = noDonationsSubtitle;
    this.noDonationsText = noDonationsText;
    this.noDonationsWrapper = noDonationsWrapper;
    this.profileImage = profileImage;
    this.scheduleAppointmentButton = scheduleAppointmentButton;
    this.textRewardsProgram = textRewardsProgram;
    this.unitsSubtitle = unitsSubtitle;
    this.unitsTitle = unitsTitle;
    this.viewAppointmentButton = viewAppointmentButton;
  }

  /**
   * Returns the CardView given to bind, typed more narrowly than the View that ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DonorCardProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is not attached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonorCardProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays off here so the returned view is the card itself, which bind casts to
    // CardView; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.donor_card_profile_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonorCardProfileViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress so that a break leaves the failing ID for the message
    // below. For example, if gallons_title is missing, the block exits after gallons_progress_bar
    // and gallons_text_view were found, with id equal to R.id.gallons_title.
    missingId: {
      id = R.id.appointment_date;
      TextView appointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDate == null) {
        break missingId;
      }

      id = R.id.appointment_text;
      TextView appointmentText = ViewBindings.findChildViewById(rootView, id);
      if (appointmentText == null) {
        break missingId;
      }

      id = R.id.barcode;
      // The lookup result is cast to the declared type, so a view with this ID that is not a
      // ShapeableImageView fails with ClassCastException rather than the missing-view exception.
      ShapeableImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcode_container;
      LinearLayout barcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeContainer == null) {
        break missingId;
      }

      id = R.id.blood_type_subtitle;
      TextView bloodTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.blood_type_title;
      TextView bloodTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodTypeTitle == null) {
        break missingId;
      }

      id = R.id.donor_id_subtitle;
      TextView donorIdSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (donorIdSubtitle == null) {
        break missingId;
      }

      id = R.id.donor_id_title;
      TextView donorIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (donorIdTitle == null) {
        break missingId;
      }

      id = R.id.donor_main_profile_container;
      LinearLayout donorMainProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (donorMainProfileContainer == null) {
        break missingId;
      }

      id = R.id.gallons_progress_bar;
      CircleProgressView gallonsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gallonsProgressBar == null) {
        break missingId;
      }

      id = R.id.gallons_text_view;
      // gallonsTextView and unitsSubtitle are typed as AppCompatTextView in this binding, so code
      // needing that class can use them without a cast; the other text fields are plain TextView.
      AppCompatTextView gallonsTextView = ViewBindings.findChildViewById(rootView, id);
      if (gallonsTextView == null) {
        break missingId;
      }

      id = R.id.gallons_title;
      TextView gallonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (gallonsTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next_appointment_wrapper;
      LinearLayout nextAppointmentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nextAppointmentWrapper == null) {
        break missingId;
      }

      id = R.id.no_donations_subtitle;
      TextView noDonationsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noDonationsSubtitle == null) {
        break missingId;
      }

      id = R.id.no_donations_text;
      TextView noDonationsText = ViewBindings.findChildViewById(rootView, id);
      if (noDonationsText == null) {
        break missingId;
      }

      id = R.id.no_donations_wrapper;
      LinearLayout noDonationsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (noDonationsWrapper == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.schedule_appointment_button;
      Button scheduleAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAppointmentButton == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView textRewardsProgram = ViewBindings.findChildViewById(rootView, R.id.text_rewards_program);

      // id was not updated for the optional lookup above and still holds
      // R.id.schedule_appointment_button at this point; this assignment restores the pattern so
      // that a missing units_subtitle is reported under its own ID.
      id = R.id.units_subtitle;
      AppCompatTextView unitsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (unitsSubtitle == null) {
        break missingId;
      }

      id = R.id.units_title;
      TextView unitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (unitsTitle == null) {
        break missingId;
      }

      id = R.id.view_appointment_button;
      Button viewAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAppointmentButton == null) {
        break missingId;
      }

      // Reached only after all twenty-two required lookups succeed; the cast requires rootView to
      // be a CardView, and textRewardsProgram is passed through even when null.
      return new DonorCardProfileViewBinding((CardView) rootView, appointmentDate, appointmentText,
          barcode, barcodeContainer, bloodTypeSubtitle, bloodTypeTitle, donorIdSubtitle,
          donorIdTitle, donorMainProfileContainer, gallonsProgressBar, gallonsTextView, gallonsTitle,
          name, nextAppointmentWrapper, noDonationsSubtitle, noDonationsText, noDonationsWrapper,
          profileImage, scheduleAppointmentButton, textRewardsProgram, unitsSubtitle, unitsTitle,
          viewAppointmentButton);
    }
    // Only a required view can lead here, since the optional lookup never breaks; getResourceName
    // turns the ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
