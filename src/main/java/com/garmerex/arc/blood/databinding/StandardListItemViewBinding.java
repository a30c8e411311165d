/*
 * Binds the standard list item layout, rooted at a ConstraintLayout, to typed references for its
 * chevron, image, title, description and two LinearLayout containers. Callers either inflate the
 * layout, optionally adding it to a parent, or pass an inflated root to bind. bind requires all
 * six views to exist below the root and throws, naming the first one missing, otherwise.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.ui.view.TextView;

public final class StandardListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The platform ImageView, unlike image below, which is the storm ImageView.
   */
  @NonNull
  public final ImageView cellChevron;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final LinearLayout embeddedLinksContainer;

  /**
   * Written fully qualified because the simple name ImageView already means the platform class in
   * this file.
   */
  @NonNull
  public final com.garmerex.storm.ui.view.ImageView image;

  @NonNull
  public final TextView title;

  private StandardListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellChevron, @NonNull TextView description,
      @NonNull LinearLayout descriptionContainer, @NonNull LinearLayout embeddedLinksContainer,
      @NonNull com.garmerex.storm.ui.view.ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.cellChevron = cellChevron;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.embeddedLinksContainer = embeddedLinksContainer;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root LayoutParams sized for parent, while
    // the inflated root itself is returned and then bound.
    View root = inflater.inflate(R.layout.standard_list_item_view, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so null is acceptable only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardListItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing the error reports the earliest
    // one, for example cell_chevron before title.
    missingId: {
      id = R.id.cell_chevron;
      ImageView cellChevron = ViewBindings.findChildViewById(rootView, id);
      if (cellChevron == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.embedded_links_container;
      LinearLayout embeddedLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (embeddedLinksContainer == null) {
        break missingId;
      }

      id = R.id.image;
      // The lookup's result is cast to the declared variable type, so the view with id image must
      // be the storm ImageView; any other class throws ClassCastException at this assignment.
      com.garmerex.storm.ui.view.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new StandardListItemViewBinding((ConstraintLayout) rootView, cellChevron, description,
          descriptionContainer, embeddedLinksContainer, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
