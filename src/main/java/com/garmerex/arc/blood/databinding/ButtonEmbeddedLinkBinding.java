/*
 * Binds the button_embedded_link layout, whose root is a Button imported from another package
 * rather than android.widget.Button. No child views are looked up, because the root is the only
 * view bound.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.ui.view.Button;

public final class ButtonEmbeddedLinkBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * The same object as rootView: bind passes the root in twice, so button and getRoot() return one
   * view.
   */
  @NonNull
  public final Button button;

  private ButtonEmbeddedLinkBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonEmbeddedLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonEmbeddedLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_embedded_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonEmbeddedLinkBinding bind(@NonNull View rootView) {
    // No lookup runs on rootView, so without this check a null root would pass the casts and be
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the button itself, so no id search is needed. The cast throws
    // ClassCastException if the root is any other view type.
    Button button = (Button) rootView;

    return new ButtonEmbeddedLinkBinding((Button) rootView, button);
  }
}
