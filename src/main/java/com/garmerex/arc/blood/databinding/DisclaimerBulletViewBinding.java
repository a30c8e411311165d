/*
 * Binds the disclaimer_bullet_view layout, whose root is itself a TextView, so the binding exposes
 * that one view under two names. inflate creates the root and calls bind, which only checks and
 * casts.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmerex.arc.blood.R;

public final class DisclaimerBulletViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView disclaimerBodyText;

  private DisclaimerBulletViewBinding(@NonNull TextView rootView,
      @NonNull TextView disclaimerBodyText) {
    this.rootView = rootView;
    this.disclaimerBodyText = disclaimerBodyText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerBulletViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerBulletViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disclaimer_bullet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerBulletViewBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no child lookup runs that would otherwise fail; a null
    // root gives a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The body text and the root are the same object; a root that is not a TextView makes this
    // cast throw ClassCastException.
    TextView disclaimerBodyText = (TextView) rootView;

    return new DisclaimerBulletViewBinding((TextView) rootView, disclaimerBodyText);
  }
}
