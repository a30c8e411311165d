/*
 * Binds the note_activity_view layout: a LinearLayout root with a toolbar, two text fields, two
 * buttons, two containers and a DonationVitalsCardView. inflate creates the layout and passes the
 * root to bind. bind checks eight ids in the order listed and either returns a binding holding all
 * eight views or throws, naming the first id that is missing. Each binding keeps final references
 * into one view tree and never looks the views up again.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DonationVitalsCardView;

public final class NoteActivityViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAboutNotes;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final LinearLayout donationContainer;

  /**
   * edittextNote and edittextNoteTitle share a class and differ only by id, so swapping
   * edittext_note and edittext_note_title in the layout would swap these fields without any error.
   */
  @NonNull
  public final EditText edittextNote;

  @NonNull
  public final EditText edittextNoteTitle;

  /**
   * The view with id relevant_donation must be a DonationVitalsCardView or a subclass; any other
   * class makes bind throw ClassCastException at its assignment.
   */
  @NonNull
  public final DonationVitalsCardView relevantDonation;

  @NonNull
  public final FrameLayout stickyContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so construction goes only through bind, which passes nothing but found, non-null
   * views.
   */
  private NoteActivityViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAboutNotes, @NonNull Button buttonDelete,
      @NonNull LinearLayout donationContainer, @NonNull EditText edittextNote,
      @NonNull EditText edittextNoteTitle, @NonNull DonationVitalsCardView relevantDonation,
      @NonNull FrameLayout stickyContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAboutNotes = buttonAboutNotes;
    this.buttonDelete = buttonDelete;
    this.donationContainer = donationContainer;
    this.edittextNote = edittextNote;
    this.edittextNoteTitle = edittextNoteTitle;
    this.relevantDonation = relevantDonation;
    this.stickyContainer = stickyContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind receives the layout root. The attachToParent flag is
    // honoured by hand afterwards, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.note_activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteActivityViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_about_notes;
      Button buttonAboutNotes = ViewBindings.findChildViewById(rootView, id);
      if (buttonAboutNotes == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.donation_container;
      LinearLayout donationContainer = ViewBindings.findChildViewById(rootView, id);
      if (donationContainer == null) {
        break missingId;
      }

      id = R.id.edittext_note;
      EditText edittextNote = ViewBindings.findChildViewById(rootView, id);
      if (edittextNote == null) {
        break missingId;
      }

      id = R.id.edittext_note_title;
      EditText edittextNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (edittextNoteTitle == null) {
        break missingId;
      }

      id = R.id.relevant_donation;
      DonationVitalsCardView relevantDonation = ViewBindings.findChildViewById(rootView, id);
      if (relevantDonation == null) {
        break missingId;
      }

      id = R.id.sticky_container;
      FrameLayout stickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyContainer == null) {
        break missingId;
      }

      // Ids are searched only beneath this root, so the toolbar id, also used by other bindings
      // here, does not clash across layouts.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new NoteActivityViewBinding((LinearLayout) rootView, buttonAboutNotes, buttonDelete,
          donationContainer, edittextNote, edittextNoteTitle, relevantDonation, stickyContainer,
          toolbar);
    }
    // Converts the id held at the break into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
