/*
 * Wraps the loading-footer layout, whose only bound view is its FrameLayout root, so there are no
 * child ids to check. inflate inflates the layout and passes the root to bind, which checks only
 * for null and casts it.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmerex.arc.blood.R;

/**
 * Holds no public fields; getRoot is the only way to reach the footer view.
 */
public final class LoadingFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingFooterBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root would reach the constructor unnoticed, so
    // it is rejected here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new LoadingFooterBinding((FrameLayout) rootView);
  }
}
