/*
 * Binds the dummy_layout layout, whose FrameLayout root is the only view held. inflate passes the
 * inflated root straight to bind, which checks it for null and casts it.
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

public final class DummyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DummyLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params. Attaching happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dummy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child IDs are checked, so any FrameLayout passes, while any other view type fails this
    // cast with ClassCastException.
    return new DummyLayoutBinding((FrameLayout) rootView);
  }
}
