/*
 * Holds the views of one general_note_item_view: a LinearLayout root containing a date header, a
 * CardView note container, title and body TextViews and a chevron ImageView. The layout is either
 * inflated through inflate, optionally under a parent, or an existing root is passed straight to
 * bind. bind resolves the five ids in order and fails with a NullPointerException naming the first
 * one missing.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class GeneralNoteItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateHeader;

  @NonNull
  public final CardView noteContainer;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final ImageView rewardCardChevron;

  private GeneralNoteItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateHeader, @NonNull CardView noteContainer,
      @NonNull TextView noteText, @NonNull TextView noteTitle,
      @NonNull ImageView rewardCardChevron) {
    this.rootView = rootView;
    this.dateHeader = dateHeader;
    this.noteContainer = noteContainer;
    this.noteText = noteText;
    this.noteTitle = noteTitle;
    this.rewardCardChevron = rewardCardChevron;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralNoteItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and with no
    // LayoutParams built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralNoteItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's LayoutParams
    // from its layout_ attributes using parent's type, without adding the root to parent.
    View root = inflater.inflate(R.layout.general_note_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralNoteItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order date_header, note_container, note_text, note_title,
    // reward_card_chevron, so when several are absent only the earliest is reported.
    missingId: {
      id = R.id.date_header;
      TextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.note_container;
      CardView noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.reward_card_chevron;
      ImageView rewardCardChevron = ViewBindings.findChildViewById(rootView, id);
      if (rewardCardChevron == null) {
        break missingId;
      }

      return new GeneralNoteItemViewBinding((LinearLayout) rootView, dateHeader, noteContainer,
          noteText, noteTitle, rewardCardChevron);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
