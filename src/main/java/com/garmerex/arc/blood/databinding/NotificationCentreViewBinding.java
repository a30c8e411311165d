/*
 * Binds the notification_centre_view layout, keeping its FrameLayout root and eight required child
 * views: a pager with a TabLayout, a list inside a SwipeRefreshLayout, an empty view, a loading
 * indicator and two text views. inflate builds the tree and passes the root to bind. bind finds
 * each id in a fixed order, returning a binding when all are present and otherwise throwing a
 * NullPointerException that names the first missing id. The binding does no wiring of its own;
 * connecting pager and tabs, filling the list and showing the empty or loading states are left to
 * the caller.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garmerex.arc.blood.R;
import com.google.android.material.tabs.TabLayout;

public final class NotificationCentreViewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the LinearLayout roots of most bindings here, because bind casts
   * the root to FrameLayout. A layout whose root has another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only holds the TabLayout; nothing here attaches it to pagerCarousel.
   */
  @NonNull
  public final TabLayout dotIndicator;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView featuredNotificationTitle;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView notificationPeriod;

  @NonNull
  public final ViewPager2 pagerCarousel;

  @NonNull
  public final RecyclerView recyclerviewNotifications;

  /**
   * Held apart from recyclerviewNotifications. Both are found by searching beneath the root at any
   * depth, so how they nest in the layout does not affect binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private; only bind constructs instances, after all eight views are found.
   */
  private NotificationCentreViewBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout dotIndicator, @NonNull LinearLayout emptyView,
      @NonNull TextView featuredNotificationTitle, @NonNull ProgressBar loadingIndicator,
      @NonNull TextView notificationPeriod, @NonNull ViewPager2 pagerCarousel,
      @NonNull RecyclerView recyclerviewNotifications, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.emptyView = emptyView;
    this.featuredNotificationTitle = featuredNotificationTitle;
    this.loadingIndicator = loadingIndicator;
    this.notificationPeriod = notificationPeriod;
    this.pagerCarousel = pagerCarousel;
    this.recyclerviewNotifications = recyclerviewNotifications;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCentreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCentreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout root, not the parent, comes back for bind.
    // attachToParent is applied by hand below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_centre_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCentreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dot_indicator;
      TabLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.featured_notification_title;
      TextView featuredNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredNotificationTitle == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.notification_period;
      TextView notificationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (notificationPeriod == null) {
        break missingId;
      }

      id = R.id.pager_carousel;
      ViewPager2 pagerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (pagerCarousel == null) {
        break missingId;
      }

      id = R.id.recyclerview_notifications;
      RecyclerView recyclerviewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewNotifications == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only with all eight views non-null; the cast here is what requires a FrameLayout
      // root.
      return new NotificationCentreViewBinding((FrameLayout) rootView, dotIndicator, emptyView,
          featuredNotificationTitle, loadingIndicator, notificationPeriod, pagerCarousel,
          recyclerviewNotifications, swipeContainer);
    }
    // The id left by the break becomes a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
