/*
 * Binds the impact_section_view layout: a ConstraintLayout root holding a ToggleSwipingViewPager,
 * a LinearLayout segment-control container and a RadioGroup of tabs. Inflation and binding follow
 * the same path as the sibling holders, but pagerContainer is not looked up by ID. It is the root
 * itself, so getRoot and pagerContainer refer to one object. A missing pager,
 * segment_control_container or tabs child stops binding with a NullPointerException naming that
 * ID.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.ToggleSwipingViewPager;

public final class ImpactSectionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleSwipingViewPager pager;

  /**
   * Same object as rootView, assigned in bind from the cast root rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout pagerContainer;

  @NonNull
  public final LinearLayout segmentControlContainer;

  @NonNull
  public final RadioGroup tabs;

  private ImpactSectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleSwipingViewPager pager, @NonNull ConstraintLayout pagerContainer,
      @NonNull LinearLayout segmentControlContainer, @NonNull RadioGroup tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.pagerContainer = pagerContainer;
    this.segmentControlContainer = segmentControlContainer;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpactSectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpactSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.impact_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpactSectionViewBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.pager;
      ToggleSwipingViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // No ID check precedes this step, so it can never trigger the missing-view error. A root
      // that is not a ConstraintLayout throws ClassCastException here, after pager was found but
      // before the later lookups run.
      ConstraintLayout pagerContainer = (ConstraintLayout) rootView;

      id = R.id.segment_control_container;
      LinearLayout segmentControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentControlContainer == null) {
        break missingId;
      }

      // Looked up last, so if tabs and segment_control_container are both absent, the message
      // names segment_control_container.
      id = R.id.tabs;
      RadioGroup tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ImpactSectionViewBinding((ConstraintLayout) rootView, pager, pagerContainer,
          segmentControlContainer, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
