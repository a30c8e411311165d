/*
 * Binds the disclaimer_view layout, a LinearLayout root holding title and body containers, an icon
 * and a chevron, and exposes those five children as final fields. inflate creates the root
 * detached and then calls bind, while bind alone resolves and checks the children. Every route
 * therefore yields either a fully populated binding or an exception naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class DisclaimerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout disclaimerBodyContainer;

  @NonNull
  public final ImageView disclaimerChevron;

  @NonNull
  public final ImageView disclaimerIcon;

  @NonNull
  public final LinearLayout disclaimerTitleContainer;

  @NonNull
  public final TextView disclaimerTitleText;

  /**
   * Reached only from bind, once all five lookups have produced non-null views.
   */
  private DisclaimerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout disclaimerBodyContainer, @NonNull ImageView disclaimerChevron,
      @NonNull ImageView disclaimerIcon, @NonNull LinearLayout disclaimerTitleContainer,
      @NonNull TextView disclaimerTitleText) {
    this.rootView = rootView;
    this.disclaimerBodyContainer = disclaimerBodyContainer;
    this.disclaimerChevron = disclaimerChevron;
    this.disclaimerIcon = disclaimerIcon;
    this.disclaimerTitleContainer = disclaimerTitleContainer;
    this.disclaimerTitleText = disclaimerTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; the parent
    // only supplies LayoutParams, and attaching follows if requested.
    View root = inflater.inflate(R.layout.disclaimer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in the order body container, chevron, icon, title container, title text. The
    // first null breaks out with id still holding that view's id, so if both the icon and the
    // title text are missing, the error names only disclaimer_icon.
    missingId: {
      id = R.id.disclaimer_body_container;
      LinearLayout disclaimerBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerBodyContainer == null) {
        break missingId;
      }

      id = R.id.disclaimer_chevron;
      ImageView disclaimerChevron = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerChevron == null) {
        break missingId;
      }

      id = R.id.disclaimer_icon;
      ImageView disclaimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerIcon == null) {
        break missingId;
      }

      id = R.id.disclaimer_title_container;
      LinearLayout disclaimerTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTitleContainer == null) {
        break missingId;
      }

      id = R.id.disclaimer_title_text;
      TextView disclaimerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; another type throws
      // ClassCastException here instead of the missing-view error.
      return new DisclaimerViewBinding((LinearLayout) rootView, disclaimerBodyContainer,
          disclaimerChevron, disclaimerIcon, disclaimerTitleContainer, disclaimerTitleText);
    }
    // The numeric id is turned into its resource name so the message identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
