/*
 * Wraps the root_view layout, whose RelativeLayout root holds a bottom tab bar, a pager and a
 * snackbar placeholder, and exposes those three children as typed fields. Both inflate overloads
 * end in bind, which can also wrap a tree inflated elsewhere and builds the holder only when every
 * child is found by ID.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.garmerex.arc.blood.R;

public final class RootViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AHBottomNavigation bottomTabs;

  @NonNull
  public final AHBottomNavigationViewPager rootPager;

  @NonNull
  public final LinearLayout snackbarPlaceholder;

  private RootViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AHBottomNavigation bottomTabs, @NonNull AHBottomNavigationViewPager rootPager,
      @NonNull LinearLayout snackbarPlaceholder) {
    this.rootView = rootView;
    this.bottomTabs = bottomTabs;
    this.rootPager = rootPager;
    this.snackbarPlaceholder = snackbarPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and attaching is done afterwards with addView, so bind receives
    // the inflated root itself rather than the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.root_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break leaves the labeled block, it still holds
    // the ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.bottom_tabs;
      AHBottomNavigation bottomTabs = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabs == null) {
        break missingId;
      }

      id = R.id.root_pager;
      AHBottomNavigationViewPager rootPager = ViewBindings.findChildViewById(rootView, id);
      if (rootPager == null) {
        break missingId;
      }

      id = R.id.snackbar_placeholder;
      LinearLayout snackbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPlaceholder == null) {
        break missingId;
      }

      return new RootViewBinding((RelativeLayout) rootView, bottomTabs, rootPager,
          snackbarPlaceholder);
    }
    // Reached only through a break; the resource name of id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
