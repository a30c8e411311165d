/*
 * Keeps direct references to the views with ids in the donation_vitals_card_view layout, so
 * callers reach each one through a field instead of a lookup. Creation runs one way: inflate turns
 * the layout resource into a view tree, optionally adds it to a parent, and hands the root to
 * bind. bind resolves 32 ids and only then calls the private constructor. bind can also be called
 * on a tree inflated elsewhere, as long as that tree holds every id with the expected view class.
 * If any id is absent, no object is built and a NullPointerException names the first missing id in
 * lookup order.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CardImageView;

/**
 * getRoot is the only ViewBinding method implemented, and the root stays private behind it. Each
 * child is a public final field set once in the constructor, so a binding always points at the
 * tree it was built from.
 */
public final class DonationVitalsCardViewBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, after the cast to LinearLayout. A layout whose
   * top-level element is another class fails in bind with ClassCastException, so this field is
   * never reached in that case.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a1cTitle;

  @NonNull
  public final ImageButton buttonA1cInfo;

  @NonNull
  public final ImageButton buttonPlateletsInfo;

  @NonNull
  public final LinearLayout containerDonationA1c;

  @NonNull
  public final LinearLayout containerDonationHemoglobin;

  /**
   * The wide variants of hemoglobin, pressure and pulse are bound alongside the plain ones. bind
   * requires both forms, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout containerDonationHemoglobinWide;

  @NonNull
  public final LinearLayout containerDonationPlatelets;

  @NonNull
  public final LinearLayout containerDonationPressure;

  @NonNull
  public final LinearLayout containerDonationPressureWide;

  @NonNull
  public final LinearLayout containerDonationPulse;

  @NonNull
  public final LinearLayout containerDonationPulseWide;

  @NonNull
  public final LinearLayout containerLocation;

  @NonNull
  public final TextView donationA1c;

  @NonNull
  public final TextView donationHemoglobin;

  @NonNull
  public final TextView donationHemoglobinWide;

  /**
   * Declared as CardImageView, so the view under donation_icon must be that class or a subclass.
   * findChildViewById returns an unchecked generic type, so a mismatch surfaces as a
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CardImageView donationIcon;

  @NonNull
  public final TextView donationPlatelets;

  @NonNull
  public final TextView donationPressure;

  @NonNull
  public final TextView donationPressureWide;

  @NonNull
  public final TextView donationPulse;

  @NonNull
  public final TextView donationPulseWide;

  @NonNull
  public final TextView donationType;

  @NonNull
  public final TextView hemoglobinWideTitle;

  @NonNull
  public final ImageView imageNote;

  @NonNull
  public final TextView plateletsTitle;

  @NonNull
  public final TextView pressureWideTitle;

  @NonNull
  public final TextView pulseWideTitle;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView titleHemoglobin;

  @NonNull
  public final TextView titlePressure;

  @NonNull
  public final TextView titlePulse;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. Parameters
   * follow field order and match bind's call argument for argument. Most are TextView or
   * LinearLayout, so swapping two of the same type still compiles but wires the wrong views. Any
   * added view needs a field, a parameter, an assignment and a lookup, all kept in the same order.
   */
  private DonationVitalsCardViewBinding(@NonNull LinearLayout rootView, @NonNull TextView a1cTitle,
      @NonNull ImageButton buttonA1cInfo, @NonNull ImageButton buttonPlateletsInfo,
      @NonNull LinearLayout containerDonationA1c, @NonNull LinearLayout containerDonationHemoglobin,
      @NonNull LinearLayout containerDonationHemoglobinWide,
      @NonNull LinearLayout containerDonationPlatelets,
      @NonNull LinearLayout containerDonationPressure,
      @NonNull LinearLayout containerDonationPressureWide,
      @NonNull LinearLayout containerDonationPulse, @NonNull LinearLayout containerDonationPulseWide,
      @NonNull LinearLayout containerLocation, @NonNull TextView donationA1c,
      @NonNull TextView donationHemoglobin, @NonNull TextView donationHemoglobinWide,
      @NonNull CardImageView donationIcon, @NonNull TextView donationPlatelets,
      @NonNull TextView donationPressure, @NonNull TextView donationPressureWide,
      @NonNull TextView donationPulse, @NonNull TextView donationPulseWide,
      @NonNull TextView donationType, @NonNull TextView hemoglobinWideTitle,
      @NonNull ImageView imageNote, @NonNull TextView plateletsTitle,
      @NonNull TextView pressureWideTitle, @NonNull TextView pulseWideTitle,
      @NonNull TextView textLocation, @NonNull TextView textNote,
      @NonNull TextView titleHemoglobin, @NonNull TextView titlePressure,
      @NonNull TextView titlePulse) {
    this.rootView = rootView;
    this.a1cTitle = a1cTitle;
    this.buttonA1cInfo = buttonA1cInfo;
    this.buttonPlateletsInfo = buttonPlateletsInfo;
    this.containerDonationA1c = containerDonationA1c;
    this.containerDonationHemoglobin = containerDonationHemoglobin;
    this.containerDonationHemoglobinWide = containerDonationHemoglobinWide;
    this.containerDonationPlatelets = containerDonationPlatelets;
    this.containerDonationPressure = containerDonationPressure;
    this.containerDonationPressureWide = containerDonationPressureWide;
    this.containerDonationPulse = containerDonationPulse;
    this.containerDonationPulseWide = containerDonationPulseWide;
    this.containerLocation = containerLocation;
    this.donationA1c = donationA1c;
    this.donationHemoglobin = donationHemoglobin;
    this.donationHemoglobinWide = donationHemoglobinWide;
    this.donationIcon = donationIcon;
    this.donationPlatelets = donationPlatelets;
    this.donationPressure = donationPressure;
    this.donationPressureWide = donationPressureWide;
    this.donationPulse = donationPulse;
    this.donationPulseWide = donationPulseWide;
    this.donationType = donationType;
    this.hemoglobinWideTitle = hemoglobinWideTitle;
    this.imageNote = imageNote;
    this.plateletsTitle = plateletsTitle;
    this.pressureWideTitle = pressureWideTitle;
    this.pulseWideTitle = pulseWideTitle;
    this.textLocation = textLocation;
    this.textNote = textNote;
    this.titleHemoglobin = titleHemoglobin;
    this.titlePressure = titlePressure;
    this.titlePulse = titlePulse;
  }

  /**
   * Returns the same LinearLayout on every call. After the one-argument inflate it has no parent
   * until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attaching. With no parent, LayoutInflater
   * builds no LayoutParams for the root, so its layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static DonationVitalsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationVitalsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build LayoutParams from the root's
    // layout_ attributes, while the call still returns the inflated root. With true it would
    // return parent, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.donation_vitals_card_view, parent, false);
    // attachToParent true needs a non-null parent; with null, parent.addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so if an id is missing the exception is thrown with the
    // view already inside parent.
    return bind(root);
  }

  /**
   * Resolves each id under rootView in turn and keeps each result in a local. The constructor is
   * called only once all 32 are non-null, so a partly filled binding never exists.
   */
  @NonNull
  public static DonationVitalsCardViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the id that was being searched
    // for is still readable on the error path below.
    int id;
    // A labeled block rather than a loop. Each break missingId skips everything left inside,
    // including the return, and lands on the error lines after the block.
    missingId: {
      // Each step sets id before its lookup, so id always names the view just searched for.
      // Lookups run in field order, a1c_title first and title_pulse last, and stop at the first
      // null. If three views are missing, only the earliest in this order is reported.
      id = R.id.a1c_title;
      TextView a1cTitle = ViewBindings.findChildViewById(rootView, id);
      if (a1cTitle == null) {
        break missingId;
      }

      id = R.id.button_a1c_info;
      ImageButton buttonA1cInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonA1cInfo == null) {
        break missingId;
      }

      id = R.id.button_platelets_info;
      ImageButton buttonPlateletsInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlateletsInfo == null) {
        break missingId;
      }

      id = R.id.container_donation_a1c;
      LinearLayout containerDonationA1c = ViewBindings.findChildViewById(rootView, id);
      if (containerDonationA1c == null) {
        break missingId;
      }

      id = R.id.container_donation_hemoglobin;
      LinearLayout containerDonationHemoglobin = ViewBindings.findChildViewById(rootView, id);
      if (containerDonationHemoglobin == null) {
        break missingId;
      }

      id = R.id.container_donation_hemoglobin_wide;
      LinearLayout containerDonationHemoglobinWide = ViewBindings.findChildViewById(rootView, id);
      if (containerDonationHemoglobinWide == null) {
        break missingId;
      }

      id = R.id.container_donation_platelets;
      LinearLayout containerDonationPlatelets = ViewBindings.findChildViewById(rootView, id);
      if (containerDonationPlatelets == null) {
        break missingId;
      }

      id = R.id.container_donation_pressure;
      LinearLayout containerDonationPressure = ViewBindings.findChildViewById(rootView, id);
      if (containerDonationPressure == null) {
        break missingId;
      }

      id = R.id.container_donation_pressure_wide;
      LinearLayout containerDonationPressureWide = ViewBindings.findChildViewById(rootView, id);
      if (containerDonationPressureWide == null) {
        break missingId;
      }

      id = R.id.container_donation_pulse;
      LinearLayout containerDonationPulse = ViewBindings.findChildViewById(rootView, id);
      if (containerDonationPulse == null) {
        break missingId;
      }

      id = R.id.container_donation_pulse_wide;
      LinearLayout containerDonationPulseWide = ViewBindings.findChildViewById(rootView, id);
      if (containerDonationPulseWide == null) {
        break missingId;
      }

      id = R.id.container_location;
      LinearLayout containerLocation = ViewBindings.findChildViewById(rootView, id);
      if (containerLocation == null) {
        break missingId;
      }

      id = R.id.donation_a1c;
      TextView donationA1c = ViewBindings.findChildViewById(rootView, id);
      if (donationA1c == null) {
        break missingId;
      }

      id = R.id.donation_hemoglobin;
      TextView donationHemoglobin = ViewBindings.findChildViewById(rootView, id);
      if (donationHemoglobin == null) {
        break missingId;
      }

      id = R.id.donation_hemoglobin_wide;
      TextView donationHemoglobinWide = ViewBindings.findChildViewById(rootView, id);
      if (donationHemoglobinWide == null) {
        break missingId;
      }

      id = R.id.donation_icon;
      CardImageView donationIcon = ViewBindings.findChildViewById(rootView, id);
      if (donationIcon == null) {
        break missingId;
      }

      id = R.id.donation_platelets;
      TextView donationPlatelets = ViewBindings.findChildViewById(rootView, id);
      if (donationPlatelets == null) {
        break missingId;
      }

      id = R.id.donation_pressure;
      TextView donationPressure = ViewBindings.findChildViewById(rootView, id);
      if (donationPressure == null) {
        break missingId;
      }

      id = R.id.donation_pressure_wide;
      TextView donationPressureWide = ViewBindings.findChildViewById(rootView, id);
      if (donationPressureWide == null) {
        break missingId;
      }

      id = R.id.donation_pulse;
      TextView donationPulse = ViewBindings.findChildViewById(rootView, id);
      if (donationPulse == null) {
        break missingId;
      }

      id = R.id.donation_pulse_wide;
      TextView donationPulseWide = ViewBindings.findChildViewById(rootView, id);
      if (donationPulseWide == null) {
        break missingId;
      }

      id = R.id.donation_type;
      TextView donationType = ViewBindings.findChildViewById(rootView, id);
      if (donationType == null) {
        break missingId;
      }

      id = R.id.hemoglobin_wide_title;
      TextView hemoglobinWideTitle = ViewBindings.findChildViewById(rootView, id);
      if (hemoglobinWideTitle == null) {
        break missingId;
      }

      // An ImageView field also accepts an ImageButton, which extends ImageView. The two info
      // buttons, however, are typed as ImageButton and would reject a plain ImageView.
      id = R.id.image_note;
      ImageView imageNote = ViewBindings.findChildViewById(rootView, id);
      if (imageNote == null) {
        break missingId;
      }

      id = R.id.platelets_title;
      TextView plateletsTitle = ViewBindings.findChildViewById(rootView, id);
      if (plateletsTitle == null) {
        break missingId;
      }

      id = R.id.pressure_wide_title;
      TextView pressureWideTitle = ViewBindings.findChildViewById(rootView, id);
      if (pressureWideTitle == null) {
        break missingId;
      }

      id = R.id.pulse_wide_title;
      TextView pulseWideTitle = ViewBindings.findChildViewById(rootView, id);
      if (pulseWideTitle == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_note;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.title_hemoglobin;
      TextView titleHemoglobin = ViewBindings.findChildViewById(rootView, id);
      if (titleHemoglobin == null) {
        break missingId;
      }

      id = R.id.title_pressure;
      TextView titlePressure = ViewBindings.findChildViewById(rootView, id);
      if (titlePressure == null) {
        break missingId;
      }

      id = R.id.title_pulse;
      TextView titlePulse = ViewBindings.findChildViewById(rootView, id);
      if (titlePulse == null) {
        break missingId;
      }

      // The cast assumes the root itself is a LinearLayout. The lookups above only check the views
      // found by id, not the root's class.
      return new DonationVitalsCardViewBinding((LinearLayout) rootView, a1cTitle, buttonA1cInfo,
          buttonPlateletsInfo, containerDonationA1c, containerDonationHemoglobin,
          containerDonationHemoglobinWide, containerDonationPlatelets, containerDonationPressure,
          containerDonationPressureWide, containerDonationPulse, containerDonationPulseWide,
          containerLocation, donationA1c, donationHemoglobin, donationHemoglobinWide, donationIcon,
          donationPlatelets, donationPressure, donationPressureWide, donationPulse,
          donationPulseWide, donationType, hemoglobinWideTitle, imageNote, plateletsTitle,
          pressureWideTitle, pulseWideTitle, textLocation, textNote, titleHemoglobin,
          titlePressure, titlePulse);
    }
    // Reached only through a break, with id still set to the lookup that failed. getResourceName
    // gives a name of the form package:id/entry. For example, a layout lacking only title_pulse
    // passes 31 lookups and yields a message ending in id/title_pulse. The local String may share
    // the label's name because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, when the binding is created, rather than as a null field
    // dereference later in code that uses the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
