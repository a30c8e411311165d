/*
 * Binds section_view, a LinearLayout holding a ToggleSwipingViewPager and a RadioGroup of tabs.
 * pagerContainer is not looked up by ID, unlike the other children, so pagerContainer and
 * getRoot() return the same LinearLayout, and a change made through one is seen through the other.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.ToggleSwipingViewPager;

public final class SectionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleSwipingViewPager pager;

  @NonNull
  public final LinearLayout pagerContainer;

  @NonNull
  public final RadioGroup tabs;

  private SectionViewBinding(@NonNull LinearLayout rootView, @NonNull ToggleSwipingViewPager pager,
      @NonNull LinearLayout pagerContainer, @NonNull RadioGroup tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.pagerContainer = pagerContainer;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      // pager is checked first; if it is absent, the message names pager and tabs is never looked
      // up.
      ToggleSwipingViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root layout itself serves as the pager container
      LinearLayout pagerContainer = (LinearLayout) rootView;

      // No break can happen while id still holds R.id.pager after the pager is found, so the
      // message always names the view that is actually missing.
      id = R.id.tabs;
      RadioGroup tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, once for pagerContainer and once here, and both
      // casts yield the same object.
      return new SectionViewBinding((LinearLayout) rootView, pager, pagerContainer, tabs);
    }
    // The resource name of the first missing ID is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
