/*
 * Binds the "what's new" screen layout: a LinearLayout root with a title, a subtitle and a bottom
 * LinearLayout container holding the primary and secondary buttons. inflate creates the view tree
 * unattached, adds it to the parent only when attachToParent is true, and calls bind. bind
 * resolves the five children by id in the order they are declared. It throws a
 * NullPointerException naming the first missing child, and otherwise builds the holder.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

/**
 * Binding for whats_new_activity_view: title and subtitle above a bottom container with the
 * primary and secondary buttons.
 */
public final class WhatsNewActivityViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a LinearLayout; any other view type under this id fails the generic assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout bottomButtonContainer;

  @NonNull
  public final Button buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has found.
   */
  private WhatsNewActivityViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomButtonContainer, @NonNull Button buttonPrimary,
      @NonNull Button buttonSecondary, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomButtonContainer = bottomButtonContainer;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's own layout params unresolved until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The activity inflates with no parent, so the root's layout params are not resolved here.
    View root = inflater.inflate(R.layout.whats_new_activity_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewActivityViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from this block skips the return and goes to the throw, with id holding the id of
    // the view that failed.
    missingId: {
      // The bottom container is checked before its buttons, so if it is absent the error names it
      // and not the buttons.
      id = R.id.bottom_button_container;
      LinearLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.button_primary;
      Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Binding any root other than a LinearLayout throws ClassCastException here.
      return new WhatsNewActivityViewBinding((LinearLayout) rootView, bottomButtonContainer,
          buttonPrimary, buttonSecondary, subtitle, title);
    }
    // The message names the missing view by its resource name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
