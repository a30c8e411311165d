/*
 * Binds the search_map_view layout: a LinearLayout root containing a toolbar, an address CellView,
 * a map frame, a content frame, a fragment holder and a snackbar placeholder. inflate creates the
 * tree and delegates to bind, and bind can also wrap a tree inflated elsewhere. All six children
 * are required, and bind passes only non-null views to the constructor.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;

public final class SearchMapViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CellView address;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final LinearLayout snackbarPlaceholder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * argument against null.
   */
  private SearchMapViewBinding(@NonNull LinearLayout rootView, @NonNull CellView address,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout fragmentHolder,
      @NonNull FrameLayout mapView, @NonNull LinearLayout snackbarPlaceholder,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.address = address;
    this.contentContainer = contentContainer;
    this.fragmentHolder = fragmentHolder;
    this.mapView = mapView;
    this.snackbarPlaceholder = snackbarPlaceholder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMapViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Six lookups run in the order address, content_container, fragment_holder, map_view,
      // snackbar_placeholder, toolbar; the first that returns null stops the sequence, and later
      // IDs are never checked.
      id = R.id.address;
      CellView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.map_view;
      FrameLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // root_view also uses the snackbar_placeholder ID, but this lookup searches only within this
      // rootView, so each layout resolves its own placeholder.
      id = R.id.snackbar_placeholder;
      LinearLayout snackbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the seven references are stored exactly as
      // found.
      return new SearchMapViewBinding((LinearLayout) rootView, address, contentContainer,
          fragmentHolder, mapView, snackbarPlaceholder, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
