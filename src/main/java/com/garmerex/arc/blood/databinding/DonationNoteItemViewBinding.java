/*
 * Ties the donation_note_item_view layout to typed view references. inflate builds the view tree
 * from that layout and hands its root to bind, which looks up each required child by id and fails
 * fast if any is absent. The resulting object holds the LinearLayout root plus two labels, a
 * ShapeableImageView icon, a CardView container and the note TextView, all fixed at construction.
 * Callers either inflate a fresh tree or call bind on a tree that already exists, such as a
 * recycled list row.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DonationNoteItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateHeader;

  @NonNull
  public final TextView donationType;

  @NonNull
  public final ShapeableImageView donationTypeIcon;

  @NonNull
  public final CardView noteContainer;

  @NonNull
  public final TextView noteText;

  /**
   * Only bind calls this, and only after every child has been found, so no field of a built
   * binding is null.
   */
  private DonationNoteItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateHeader, @NonNull TextView donationType,
      @NonNull ShapeableImageView donationTypeIcon, @NonNull CardView noteContainer,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.dateHeader = dateHeader;
    this.donationType = donationType;
    this.donationTypeIcon = donationTypeIcon;
    this.noteContainer = noteContainer;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflated root has no parent, so it gets no layout params from one and is not attached
   * anywhere.
   */
  @NonNull
  public static DonationNoteItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationNoteItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing attachToRoot
    // false makes inflate return the layout's own root rather than parent, which is the view bind
    // expects. Attaching is then done by hand, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.donation_note_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonationNoteItemViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and reports its id below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id still names the child that was
      // not found. For example, if date_header exists but donation_type does not, the exception
      // message names donation_type.
      id = R.id.date_header;
      TextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.donation_type;
      TextView donationType = ViewBindings.findChildViewById(rootView, id);
      if (donationType == null) {
        break missingId;
      }

      id = R.id.donation_type_icon;
      ShapeableImageView donationTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (donationTypeIcon == null) {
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

      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new DonationNoteItemViewBinding((LinearLayout) rootView, dateHeader, donationType,
          donationTypeIcon, noteContainer, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
