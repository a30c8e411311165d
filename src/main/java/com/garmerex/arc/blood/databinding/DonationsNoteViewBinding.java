/*
 * Holds references to the six views with ids in the donations_note_view layout, whose root is a
 * FrameLayout. inflate builds the tree and passes its root to bind. bind looks up the ids in field
 * order and calls the private constructor only when all six are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class DonationsNoteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button donationHistoryButton;

  @NonNull
  public final Button donationHistorySecondButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout notesContainer;

  /**
   * Typed as androidx RecyclerView, so the view at recyclerview_notes must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerviewNotes;

  /**
   * Argument order matches field order and bind's call. The two Button parameters and the two
   * LinearLayout parameters could be swapped without a compile error, but they would then point at
   * each other's views.
   */
  private DonationsNoteViewBinding(@NonNull FrameLayout rootView,
      @NonNull Button donationHistoryButton, @NonNull Button donationHistorySecondButton,
      @NonNull LinearLayout emptyView, @NonNull ProgressBar loadingIndicator,
      @NonNull LinearLayout notesContainer, @NonNull RecyclerView recyclerviewNotes) {
    this.rootView = rootView;
    this.donationHistoryButton = donationHistoryButton;
    this.donationHistorySecondButton = donationHistorySecondButton;
    this.emptyView = emptyView;
    this.loadingIndicator = loadingIndicator;
    this.notesContainer = notesContainer;
    this.recyclerviewNotes = recyclerviewNotes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonationsNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationsNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and attaching happens on the next lines. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.donations_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonationsNoteViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order runs from donation_history_button to recyclerview_notes. If both empty_view and
    // notes_container are missing, the message names empty_view.
    missingId: {
      id = R.id.donation_history_button;
      Button donationHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (donationHistoryButton == null) {
        break missingId;
      }

      id = R.id.donation_history_second_button;
      Button donationHistorySecondButton = ViewBindings.findChildViewById(rootView, id);
      if (donationHistorySecondButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.notes_container;
      LinearLayout notesContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview_notes;
      RecyclerView recyclerviewNotes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewNotes == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class fails this cast with ClassCastException.
      return new DonationsNoteViewBinding((FrameLayout) rootView, donationHistoryButton,
          donationHistorySecondButton, emptyView, loadingIndicator, notesContainer,
          recyclerviewNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
