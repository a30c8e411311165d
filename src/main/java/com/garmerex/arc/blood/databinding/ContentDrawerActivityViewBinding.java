/*
 * Binds the content_drawer_activity_view layout: a CoordinatorLayout root holding a RelativeLayout
 * bottom sheet, a NestedScrollView content container, an ImageView, two Buttons and three
 * TextViews. Unlike some other bindings here, these Buttons and TextViews are the android.widget
 * types. The inflate overloads load the layout and pass the root to bind. bind looks up all eight
 * children by id in a fixed order, constructs the object only when every one is found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

/**
 * A view binding class for the content_drawer_activity_view layout.
 */
public final class ContentDrawerActivityViewBinding implements ViewBinding {
  /**
   * The layout's root, cast to CoordinatorLayout in bind; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up first, so a missing bottom sheet is reported ahead of any other missing view.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  /**
   * Primary and secondary buttons are separate ids, and each must be present for bind to succeed.
   */
  @NonNull
  public final Button buttonDrawerPrimary;

  @NonNull
  public final Button buttonDrawerSecondary;

  /**
   * NestedScrollView from androidx.core, not android.widget.ScrollView.
   */
  @NonNull
  public final NestedScrollView containerContent;

  @NonNull
  public final ImageView imageDrawer;

  /**
   * The three drawer texts are looked up in the order description, link, title, which sets which
   * one is named when more than one is missing.
   */
  @NonNull
  public final TextView textDrawerDescription;

  @NonNull
  public final TextView textDrawerLink;

  @NonNull
  public final TextView textDrawerTitle;

  /**
   * Private, so only bind creates instances, and only after all eight lookups returned a view.
   */
  private ContentDrawerActivityViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull Button buttonDrawerPrimary,
      @NonNull Button buttonDrawerSecondary, @NonNull NestedScrollView containerContent,
      @NonNull ImageView imageDrawer, @NonNull TextView textDrawerDescription,
      @NonNull TextView textDrawerLink, @NonNull TextView textDrawerTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonDrawerPrimary = buttonDrawerPrimary;
    this.buttonDrawerSecondary = buttonDrawerSecondary;
    this.containerContent = containerContent;
    this.imageDrawer = imageDrawer;
    this.textDrawerDescription = textDrawerDescription;
    this.textDrawerLink = textDrawerLink;
    this.textDrawerTitle = textDrawerTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDrawerActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDrawerActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. A non-null parent only shapes layout params here, and the
    // addView below attaches the root only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_drawer_activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDrawerActivityViewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a break carries the failing id to the error path.
    // For example, if image_drawer is absent, the four earlier lookups pass and the message names
    // image_drawer.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.button_drawer_primary;
      Button buttonDrawerPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawerPrimary == null) {
        break missingId;
      }

      id = R.id.button_drawer_secondary;
      Button buttonDrawerSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawerSecondary == null) {
        break missingId;
      }

      id = R.id.container_content;
      NestedScrollView containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.image_drawer;
      ImageView imageDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawer == null) {
        break missingId;
      }

      id = R.id.text_drawer_description;
      TextView textDrawerDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDrawerDescription == null) {
        break missingId;
      }

      id = R.id.text_drawer_link;
      TextView textDrawerLink = ViewBindings.findChildViewById(rootView, id);
      if (textDrawerLink == null) {
        break missingId;
      }

      id = R.id.text_drawer_title;
      TextView textDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDrawerTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast expects a CoordinatorLayout root
      // and throws ClassCastException for any other type.
      return new ContentDrawerActivityViewBinding((CoordinatorLayout) rootView, bottomSheet,
          buttonDrawerPrimary, buttonDrawerSecondary, containerContent, imageDrawer,
          textDrawerDescription, textDrawerLink, textDrawerTitle);
    }
    // getResourceName turns the int id into a package:type/entry string, so the exception names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
