/*
 * Binds progress_fragment_holder_view, a LinearLayout root that holds a toolbar, a content
 * container, a fragmentHolder FrameLayout, a progress bar, a snackbar placeholder and an included
 * abandon-cart notification. The inflate overloads produce the tree, and bind resolves the six
 * child IDs in order, failing fast on the first one absent. The abandon-cart child is exposed as
 * its own AbandonCartViewBinding, so callers reach its inner views through that object.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class ProgressFragmentHolderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included notification layout; its root is the view found under
   * R.id.abandon_cart_notification.
   */
  @NonNull
  public final AbandonCartViewBinding abandonCartNotification;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final ProgressBar progressBarIndicator;

  @NonNull
  public final LinearLayout snackbarPlaceholder;

  @NonNull
  public final Toolbar toolbar;

  private ProgressFragmentHolderViewBinding(@NonNull LinearLayout rootView,
      @NonNull AbandonCartViewBinding abandonCartNotification,
      @NonNull RelativeLayout contentContainer, @NonNull FrameLayout fragmentHolder,
      @NonNull ProgressBar progressBarIndicator, @NonNull LinearLayout snackbarPlaceholder,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.abandonCartNotification = abandonCartNotification;
    this.contentContainer = contentContainer;
    this.fragmentHolder = fragmentHolder;
    this.progressBarIndicator = progressBarIndicator;
    this.snackbarPlaceholder = snackbarPlaceholder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressFragmentHolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressFragmentHolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. When attachToParent is true, parent must be
    // non-null, because the root is then added to it below.
    View root = inflater.inflate(R.layout.progress_fragment_holder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressFragmentHolderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, so a break leaves id on the missing view's ID for the
    // message built after the block.
    missingId: {
      id = R.id.abandon_cart_notification;
      View abandonCartNotification = ViewBindings.findChildViewById(rootView, id);
      if (abandonCartNotification == null) {
        break missingId;
      }
      // Runs before content_container is looked up. If this nested bind throws, it does so before
      // the remaining five IDs are checked.
      AbandonCartViewBinding binding_abandonCartNotification = AbandonCartViewBinding.bind(abandonCartNotification);

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.progress_bar_indicator;
      ProgressBar progressBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressBarIndicator == null) {
        break missingId;
      }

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

      // Reached only after all six lookups succeed. The root cast assumes the layout's top element
      // is a LinearLayout.
      return new ProgressFragmentHolderViewBinding((LinearLayout) rootView,
          binding_abandonCartNotification, contentContainer, fragmentHolder, progressBarIndicator,
          snackbarPlaceholder, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
