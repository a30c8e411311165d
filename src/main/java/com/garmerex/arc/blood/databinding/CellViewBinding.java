/*
 * Binds the cell_view layout: a ConstraintLayout root holding title and body TextViews, image and
 * chevron ImageViews, a description LinearLayout and a badge TextView. inflate loads the layout
 * and passes the root to bind. bind resolves six children by id in a fixed order and stops at the
 * first absent one, throwing a NullPointerException with its resource name. The root is exposed
 * twice, through getRoot and as cellContainer, and none of the references change after
 * construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

/**
 * A view binding class for the cell_view layout.
 */
public final class CellViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellBody;

  @NonNull
  public final ImageView cellChevron;

  /**
   * Holds the root view again, not a child; see the cast in bind.
   */
  @NonNull
  public final ConstraintLayout cellContainer;

  @NonNull
  public final ImageView cellImage;

  @NonNull
  public final TextView cellTitle;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final TextView textBadge;

  private CellViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cellBody,
      @NonNull ImageView cellChevron, @NonNull ConstraintLayout cellContainer,
      @NonNull ImageView cellImage, @NonNull TextView cellTitle,
      @NonNull LinearLayout descriptionContainer, @NonNull TextView textBadge) {
    this.rootView = rootView;
    this.cellBody = cellBody;
    this.cellChevron = cellChevron;
    this.cellContainer = cellContainer;
    this.cellImage = cellImage;
    this.cellTitle = cellTitle;
    this.descriptionContainer = descriptionContainer;
    this.textBadge = textBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params here; the root is attached by addView just when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewBinding bind(@NonNull View rootView) {
    // id is set before every lookup so the error path can name the view that was missing. Only the
    // first missing view is reported: with both chevron and badge absent, the message names
    // cell_chevron.
    int id;
    missingId: {
      id = R.id.cell_body;
      TextView cellBody = ViewBindings.findChildViewById(rootView, id);
      if (cellBody == null) {
        break missingId;
      }

      id = R.id.cell_chevron;
      ImageView cellChevron = ViewBindings.findChildViewById(rootView, id);
      if (cellChevron == null) {
        break missingId;
      }

      // Taken from the root by cast and not by lookup, because findChildViewById does not return
      // the root itself. A root that is not a ConstraintLayout throws ClassCastException here,
      // after body and chevron were already found.
      ConstraintLayout cellContainer = (ConstraintLayout) rootView;

      id = R.id.cell_image;
      ImageView cellImage = ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      id = R.id.cell_title;
      TextView cellTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellTitle == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.text_badge;
      TextView textBadge = ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView and cellContainer receive the same
      // object.
      return new CellViewBinding((ConstraintLayout) rootView, cellBody, cellChevron, cellContainer,
          cellImage, cellTitle, descriptionContainer, textBadge);
    }
    // getResourceName gives a name of the form package:type/entry, so the message identifies the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
