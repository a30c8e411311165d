/*
 * Binds general_notes_view, a FrameLayout root holding add-note and first-note buttons, an
 * empty-state LinearLayout, a ProgressBar, a notes LinearLayout, a RecyclerView and a second
 * FrameLayout. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * the seven ids one by one and builds the binding only when each is found and has its field's
 * type. All fields are final, so a binding refers to a single view tree, and inflating again
 * yields a new binding.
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

public final class GeneralNotesViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addNoteButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final Button firstNoteButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout notesContainer;

  /**
   * The view with id recyclerview_notes must be the androidx RecyclerView or a subclass; any other
   * class makes bind throw ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerviewNotes;

  @NonNull
  public final FrameLayout stickyContainer;

  private GeneralNotesViewBinding(@NonNull FrameLayout rootView, @NonNull Button addNoteButton,
      @NonNull LinearLayout emptyView, @NonNull Button firstNoteButton,
      @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout notesContainer,
      @NonNull RecyclerView recyclerviewNotes, @NonNull FrameLayout stickyContainer) {
    this.rootView = rootView;
    this.addNoteButton = addNoteButton;
    this.emptyView = emptyView;
    this.firstNoteButton = firstNoteButton;
    this.loadingIndicator = loadingIndicator;
    this.notesContainer = notesContainer;
    this.recyclerviewNotes = recyclerviewNotes;
    this.stickyContainer = stickyContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralNotesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralNotesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.general_notes_view, parent, false);
    // Adding the root here, after inflating detached, keeps the returned view the layout's root;
    // with attachToParent true and a null parent this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralNotesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_note_button;
      Button addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.first_note_button;
      Button firstNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (firstNoteButton == null) {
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

      id = R.id.sticky_container;
      FrameLayout stickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast runs only after all seven lookups succeed, so a
      // root of the wrong class surfaces as ClassCastException rather than as the missing-view
      // message.
      return new GeneralNotesViewBinding((FrameLayout) rootView, addNoteButton, emptyView,
          firstNoteButton, loadingIndicator, notesContainer, recyclerviewNotes, stickyContainer);
    }
    // getResourceName turns the int id into its full package:type/entry name, such as one ending
    // in id/sticky_container, so the message names the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
