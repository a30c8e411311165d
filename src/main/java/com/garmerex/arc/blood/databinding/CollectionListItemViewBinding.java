/*
 * Binds the collection_list_item_view layout: a LinearLayout root containing a LinearLayout for
 * embedded links, header, footer and progress TextViews of the project's own TextView type, and a
 * LinearLayout view container. The inflate overloads load the layout and pass its root to bind.
 * bind resolves the five children by id in a fixed order, stops at the first that is absent, and
 * throws a NullPointerException naming it. Once built, the object only exposes the final view
 * references.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.ui.view.TextView;

/**
 * A view binding class for the collection_list_item_view layout.
 */
public final class CollectionListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout embeddedLinksContainer;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView header;

  /**
   * progress is a TextView, so it holds text rather than being a progress bar widget.
   */
  @NonNull
  public final TextView progress;

  /**
   * A LinearLayout separate from embeddedLinksContainer; both are looked up and must be present.
   */
  @NonNull
  public final LinearLayout viewContainer;

  private CollectionListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout embeddedLinksContainer, @NonNull TextView footer,
      @NonNull TextView header, @NonNull TextView progress,
      @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.embeddedLinksContainer = embeddedLinksContainer;
    this.footer = footer;
    this.header = header;
    this.progress = progress;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attachToRoot is false. addView does that below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.collection_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionListItemViewBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup so that a break leaves the failed id for the error
    // path. Lookups run embedded links, footer, header, progress, view container; with header and
    // view container both missing, the message names header.
    int id;
    missingId: {
      id = R.id.embedded_links_container;
      LinearLayout embeddedLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (embeddedLinksContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Only reached with all five views found; the cast requires a LinearLayout root and throws
      // ClassCastException otherwise.
      return new CollectionListItemViewBinding((LinearLayout) rootView, embeddedLinksContainer,
          footer, header, progress, viewContainer);
    }
    // getResourceName gives a package:type/entry string, making the missing view identifiable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
