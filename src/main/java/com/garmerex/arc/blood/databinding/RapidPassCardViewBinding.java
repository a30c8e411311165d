/*
 * Maps the twelve views inside R.layout.rapid_pass_card_view, rooted in a FrameLayout, onto public
 * final fields. These include a card, a barcode image in its own container, two progress bars, a
 * save button and several text labels. inflate creates the tree and defers to bind. bind checks
 * each id in turn, throws on the first absent one, and otherwise passes the root and all twelve
 * views to the private constructor. The binding does no further work; callers read and change the
 * views through the fields.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class RapidPassCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arcLogo;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final ConstraintLayout barcodeContainer;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final CardView cardRapidpass;

  /**
   * A FrameLayout found among the root's descendants. findChildViewById searches only the root's
   * children and below, so this is a different view from rootView even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout containerCardRapidpass;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView done;

  @NonNull
  public final ProgressBar progressbarBarcode;

  @NonNull
  public final ProgressBar progressbarBarcodeSave;

  @NonNull
  public final TextView saveLivesText;

  @NonNull
  public final TextView username;

  private RapidPassCardViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView arcLogo,
      @NonNull ImageView barcode, @NonNull ConstraintLayout barcodeContainer,
      @NonNull Button buttonSave, @NonNull CardView cardRapidpass,
      @NonNull FrameLayout containerCardRapidpass, @NonNull TextView date, @NonNull TextView done,
      @NonNull ProgressBar progressbarBarcode, @NonNull ProgressBar progressbarBarcodeSave,
      @NonNull TextView saveLivesText, @NonNull TextView username) {
    this.rootView = rootView;
    this.arcLogo = arcLogo;
    this.barcode = barcode;
    this.barcodeContainer = barcodeContainer;
    this.buttonSave = buttonSave;
    this.cardRapidpass = cardRapidpass;
    this.containerCardRapidpass = containerCardRapidpass;
    this.date = date;
    this.done = done;
    this.progressbarBarcode = progressbarBarcode;
    this.progressbarBarcodeSave = progressbarBarcodeSave;
    this.saveLivesText = saveLivesText;
    this.username = username;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RapidPassCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RapidPassCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent for layout params but is never attached by the inflater,
    // so root is always the FrameLayout from the layout file. addView then attaches it when
    // requested.
    View root = inflater.inflate(R.layout.rapid_pass_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RapidPassCardViewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Twelve checks run in field order from arc_logo to username. A lookup returns null both when
    // the id is absent and when rootView is not a ViewGroup, so a plain View passed here fails on
    // the first check and reports arc_logo.
    missingId: {
      id = R.id.arc_logo;
      ImageView arcLogo = ViewBindings.findChildViewById(rootView, id);
      if (arcLogo == null) {
        break missingId;
      }

      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcode_container;
      ConstraintLayout barcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeContainer == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.card_rapidpass;
      CardView cardRapidpass = ViewBindings.findChildViewById(rootView, id);
      if (cardRapidpass == null) {
        break missingId;
      }

      id = R.id.container_card_rapidpass;
      FrameLayout containerCardRapidpass = ViewBindings.findChildViewById(rootView, id);
      if (containerCardRapidpass == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.progressbar_barcode;
      ProgressBar progressbarBarcode = ViewBindings.findChildViewById(rootView, id);
      if (progressbarBarcode == null) {
        break missingId;
      }

      id = R.id.progressbar_barcode_save;
      ProgressBar progressbarBarcodeSave = ViewBindings.findChildViewById(rootView, id);
      if (progressbarBarcodeSave == null) {
        break missingId;
      }

      id = R.id.save_lives_text;
      TextView saveLivesText = ViewBindings.findChildViewById(rootView, id);
      if (saveLivesText == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds, so a root of the wrong class with all
      // twelve views present fails here with ClassCastException, not with the missing-view
      // message.
      return new RapidPassCardViewBinding((FrameLayout) rootView, arcLogo, barcode,
          barcodeContainer, buttonSave, cardRapidpass, containerCardRapidpass, date, done,
          progressbarBarcode, progressbarBarcodeSave, saveLivesText, username);
    }
    // For example, if progressbar_barcode_save is absent, the nine views before it are found, id
    // holds R.id.progressbar_barcode_save, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
