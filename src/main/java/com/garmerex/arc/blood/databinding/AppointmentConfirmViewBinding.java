/*
 * Binds the appointment_confirm_view layout: a ConstraintLayout root holding a cancel TextView, a
 * chevron ImageView, a confirm Button, a DriveView, a Guideline, a MapView from the Google Maps
 * library, and a notes area with its own ConstraintLayout, title and text. inflate creates the
 * hierarchy, and bind resolves the nine children in a fixed order, throwing at the first one
 * missing. The binding holds references only and forwards no lifecycle calls to the MapView, so
 * that work stays with the code that uses the binding.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DriveView;
import com.google.android.gms.maps.MapView;

public final class AppointmentConfirmViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final Button confirm;

  @NonNull
  public final DriveView driveHolder;

  /**
   * A Guideline is a ConstraintLayout helper view; it is bound like any other child and must be
   * present for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Held only as a reference; bind calls no method on it, including onCreate.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView notes;

  /**
   * A nested ConstraintLayout, separate from the outer ConstraintLayout that is kept in rootView.
   */
  @NonNull
  public final ConstraintLayout notesContainer;

  @NonNull
  public final TextView textNotesTitle;

  private AppointmentConfirmViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelAction, @NonNull ImageView chevron, @NonNull Button confirm,
      @NonNull DriveView driveHolder, @NonNull Guideline guideline, @NonNull MapView mapView,
      @NonNull TextView notes, @NonNull ConstraintLayout notesContainer,
      @NonNull TextView textNotesTitle) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.chevron = chevron;
    this.confirm = confirm;
    this.driveHolder = driveHolder;
    this.guideline = guideline;
    this.mapView = mapView;
    this.notes = notes;
    this.notesContainer = notesContainer;
    this.textNotesTitle = textNotesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root, and adding it by hand
    // afterwards leaves the parent in the same end state as attaching during inflation.
    View root = inflater.inflate(R.layout.appointment_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentConfirmViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Example: if cancel_action and chevron are found but confirm is not, the block is left with
      // id equal to R.id.confirm, the six later ids are never looked up, and the message names
      // confirm.
      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.drive_holder;
      DriveView driveHolder = ViewBindings.findChildViewById(rootView, id);
      if (driveHolder == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notes_container;
      ConstraintLayout notesContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesContainer == null) {
        break missingId;
      }

      id = R.id.text_notes_title;
      TextView textNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNotesTitle == null) {
        break missingId;
      }

      // Reached only once all nine lookups have returned non-null; the cast requires the view
      // passed to bind to be a ConstraintLayout.
      return new AppointmentConfirmViewBinding((ConstraintLayout) rootView, cancelAction, chevron,
          confirm, driveHolder, guideline, mapView, notes, notesContainer, textNotesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
