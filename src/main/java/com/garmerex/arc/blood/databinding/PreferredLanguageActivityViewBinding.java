/*
 * Gives typed access to the preferred_language_activity_view layout: a CoordinatorLayout root
 * holding a bottom sheet, a content container, a radio group, three radio buttons, a confirm
 * button and a circular progress indicator. Callers either go through one of the two inflate
 * factories, which both end in bind, or call bind on a tree inflated elsewhere. bind checks all
 * eight required children before it constructs anything, so an instance never holds a null field.
 * Construction is private, so bind is the only way to get an instance.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class PreferredLanguageActivityViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final CircularProgressIndicator progressRequest;

  @NonNull
  public final RadioButton radioButtonEnglish;

  @NonNull
  public final RadioButton radioButtonOther;

  @NonNull
  public final RadioButton radioButtonSpanish;

  /**
   * The group and the three buttons are bound as separate fields, and nothing here ties them
   * together; callers read the checked state from whichever they hold.
   */
  @NonNull
  public final RadioGroup radioGroupLanguage;

  private PreferredLanguageActivityViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull Button buttonConfirm,
      @NonNull LinearLayout containerContent, @NonNull CircularProgressIndicator progressRequest,
      @NonNull RadioButton radioButtonEnglish, @NonNull RadioButton radioButtonOther,
      @NonNull RadioButton radioButtonSpanish, @NonNull RadioGroup radioGroupLanguage) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonConfirm = buttonConfirm;
    this.containerContent = containerContent;
    this.progressRequest = progressRequest;
    this.radioButtonEnglish = radioButtonEnglish;
    this.radioButtonOther = radioButtonOther;
    this.radioButtonSpanish = radioButtonSpanish;
    this.radioGroupLanguage = radioGroupLanguage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferredLanguageActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attach false, so the returned root is not
    // yet part of any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferredLanguageActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens below only when requested, and then
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.preferred_language_activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferredLanguageActivityViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is assigned before each one, so a break leaves id holding
    // the first missing id; for example a layout without radio_button_other reports that id even
    // if later ones are also absent.
    missingId: {
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.progress_request;
      // The lookup's generic return type is checked on assignment, so a view with this id that is
      // not a CircularProgressIndicator throws ClassCastException here, not a missing-view error.
      CircularProgressIndicator progressRequest = ViewBindings.findChildViewById(rootView, id);
      if (progressRequest == null) {
        break missingId;
      }

      id = R.id.radio_button_english;
      RadioButton radioButtonEnglish = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEnglish == null) {
        break missingId;
      }

      id = R.id.radio_button_other;
      RadioButton radioButtonOther = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOther == null) {
        break missingId;
      }

      id = R.id.radio_button_spanish;
      RadioButton radioButtonSpanish = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSpanish == null) {
        break missingId;
      }

      id = R.id.radio_group_language;
      RadioGroup radioGroupLanguage = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLanguage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast fails if the root handed to bind
      // is not a CoordinatorLayout.
      return new PreferredLanguageActivityViewBinding((CoordinatorLayout) rootView, bottomSheet,
          buttonConfirm, containerContent, progressRequest, radioButtonEnglish, radioButtonOther,
          radioButtonSpanish, radioGroupLanguage);
    }
    // Resolves the numeric id to its resource name for the message, so the exception text names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
