/*
 * Binds the signup wizard holder layout, whose root is a LinearLayout holding a toolbar, a
 * progress bar, the ToggleSwipingViewPager of pages and the previous and next buttons. inflate
 * always inflates unattached, optionally adds the root to the parent, and then hands it to bind.
 * bind searches for six children by id and throws a NullPointerException naming the first one
 * absent. If every child is found, it builds the holder through the private constructor.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.ToggleSwipingViewPager;

/**
 * Binds R.layout.signup_wizard_fragment_holder: the toolbar and progress bar above the pager of
 * signup pages, with the previous and next buttons.
 */
public final class SignupWizardFragmentHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so no other root type can be
   * bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ProgressBar newProgressBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * findChildViewById is generic, so a view with this id that is not a ToggleSwipingViewPager
   * fails with ClassCastException at the assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final ToggleSwipingViewPager viewPager;

  /**
   * Receives only non-null views found by bind; callers cannot construct the holder directly.
   */
  private SignupWizardFragmentHolderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ProgressBar newProgressBar,
      @NonNull Button nextButton, @NonNull Button previousButton, @NonNull Toolbar toolbar,
      @NonNull ToggleSwipingViewPager viewPager) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.newProgressBar = newProgressBar;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupWizardFragmentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupWizardFragmentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.signup_wizard_fragment_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupWizardFragmentHolderBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first view that is missing.
    int id;
    // Leaving this block with break skips the constructor call, so control reaches the throw with
    // id set to the view that was not found.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.new_progress_bar;
      ProgressBar newProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (newProgressBar == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last lookup: getting past it means all six children exist under the root.
      id = R.id.view_pager;
      ToggleSwipingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new SignupWizardFragmentHolderBinding((LinearLayout) rootView, contentContainer,
          newProgressBar, nextButton, previousButton, toolbar, viewPager);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
