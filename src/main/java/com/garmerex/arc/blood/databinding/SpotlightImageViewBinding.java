/*
 * Resolves the spotlight image layout, rooted at a RelativeLayout, into typed references for three
 * text views, an image and two LinearLayout containers. inflate builds the view tree and passes
 * its root to bind. bind searches below rootView for six ids in a fixed order and builds the
 * binding only when all six are found; otherwise it throws with the missing id's name.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.ui.view.ImageView;
import com.garmerex.storm.ui.view.TextView;

public final class SpotlightImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  /**
   * Both containers are found by searching the root's children, so neither of them can be the root
   * view itself.
   */
  @NonNull
  public final LinearLayout spotlightContainer;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  private SpotlightImageViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView category,
      @NonNull TextView description, @NonNull ImageView imageView,
      @NonNull LinearLayout spotlightContainer, @NonNull LinearLayout textContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.category = category;
    this.description = description;
    this.imageView = imageView;
    this.spotlightContainer = spotlightContainer;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotlightImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this overload for a standalone view. With no parent, no parent LayoutParams are built
    // from the root's layout attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotlightImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spotlight_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotlightImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id naming the missing view;
    // reaching the return means all six views were found.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.spotlight_container;
      LinearLayout spotlightContainer = ViewBindings.findChildViewById(rootView, id);
      if (spotlightContainer == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of any other type throws ClassCastException here
      // instead of the missing-view error.
      return new SpotlightImageViewBinding((RelativeLayout) rootView, category, description,
          imageView, spotlightContainer, textContainer, title);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
