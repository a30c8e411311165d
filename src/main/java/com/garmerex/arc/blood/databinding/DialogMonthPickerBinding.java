/*
 * Wraps the dialog_month_picker layout so callers reach its nine child views through final fields
 * instead of repeated lookups. Callers either go through inflate, which creates the root and then
 * calls bind, or pass an existing root to bind directly. bind resolves every child id up front in
 * a fixed order. A returned binding therefore always has every field non-null, and any absent view
 * stops construction with its resource name.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class DialogMonthPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierControls;

  @NonNull
  public final Button buttonNeutral;

  @NonNull
  public final ImageButton buttonNextYear;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final ImageButton buttonPreviousYear;

  @NonNull
  public final RecyclerView recyclerMonths;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView textPickerTitle;

  @NonNull
  public final TextView textYear;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private DialogMonthPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierControls, @NonNull Button buttonNeutral,
      @NonNull ImageButton buttonNextYear, @NonNull Button buttonPositive,
      @NonNull ImageButton buttonPreviousYear, @NonNull RecyclerView recyclerMonths,
      @NonNull ScrollView scrollContainer, @NonNull TextView textPickerTitle,
      @NonNull TextView textYear) {
    this.rootView = rootView;
    this.barrierControls = barrierControls;
    this.buttonNeutral = buttonNeutral;
    this.buttonNextYear = buttonNextYear;
    this.buttonPositive = buttonPositive;
    this.buttonPreviousYear = buttonPreviousYear;
    this.recyclerMonths = recyclerMonths;
    this.scrollContainer = scrollContainer;
    this.textPickerTitle = textPickerTitle;
    this.textYear = textYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build LayoutParams for the root, so the root's layout_
    // attributes are dropped until something else assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root rather than the
    // parent; the parent only supplies LayoutParams, and attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_month_picker, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthPickerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup stores its id before searching, then breaks out of this block on the first null,
    // so the failure path below reports exactly that id; if button_neutral and text_year were both
    // absent, only button_neutral is named, because it is checked second and the break skips the
    // rest.
    missingId: {
      id = R.id.barrier_controls;
      Barrier barrierControls = ViewBindings.findChildViewById(rootView, id);
      if (barrierControls == null) {
        break missingId;
      }

      id = R.id.button_neutral;
      Button buttonNeutral = ViewBindings.findChildViewById(rootView, id);
      if (buttonNeutral == null) {
        break missingId;
      }

      id = R.id.button_next_year;
      ImageButton buttonNextYear = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextYear == null) {
        break missingId;
      }

      id = R.id.button_positive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.button_previous_year;
      ImageButton buttonPreviousYear = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreviousYear == null) {
        break missingId;
      }

      id = R.id.recycler_months;
      RecyclerView recyclerMonths = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMonths == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.text_picker_title;
      TextView textPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPickerTitle == null) {
        break missingId;
      }

      id = R.id.text_year;
      TextView textYear = ViewBindings.findChildViewById(rootView, id);
      if (textYear == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here rather than the NullPointerException used for missing
      // children.
      return new DialogMonthPickerBinding((ConstraintLayout) rootView, barrierControls,
          buttonNeutral, buttonNextYear, buttonPositive, buttonPreviousYear, recyclerMonths,
          scrollContainer, textPickerTitle, textYear);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
