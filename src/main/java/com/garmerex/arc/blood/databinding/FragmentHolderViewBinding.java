/*
 * Wraps the fragment_holder_view layout, exposing its LinearLayout root plus two FrameLayouts, a
 * LinearLayout and an AppCompat Toolbar as final fields. inflate inflates the layout detached,
 * optionally adds the root to parent, then calls bind. bind looks up the four ids in order and
 * throws a NullPointerException naming the first absent one.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class FragmentHolderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerContent;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final LinearLayout snackbarPlaceholder;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the layout must declare
   * the AppCompat class or a subclass for bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentHolderViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerContent, @NonNull FrameLayout fragmentHolder,
      @NonNull LinearLayout snackbarPlaceholder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.fragmentHolder = fragmentHolder;
    this.snackbarPlaceholder = snackbarPlaceholder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because attaching would make inflate return parent
    // instead of the new root; the attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_holder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolderViewBinding bind(@NonNull View rootView) {
    int id;
    // If container_content is present but fragment_holder is absent, the block exits with id still
    // holding R.id.fragment_holder, and that name goes into the message.
    missingId: {
      id = R.id.container_content;
      FrameLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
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

      return new FragmentHolderViewBinding((LinearLayout) rootView, containerContent,
          fragmentHolder, snackbarPlaceholder, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
