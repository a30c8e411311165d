/*
 * Wraps the impact_section_header layout, whose root is itself a RadioButton, so the holder
 * exposes only that root and bind has no children to look up.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmerex.arc.blood.R;

public final class ImpactSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ImpactSectionHeaderBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpactSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpactSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.impact_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpactSectionHeaderBinding bind(@NonNull View rootView) {
    // There is no child whose ID could be reported, so a null root is rejected directly with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioButton fails this cast with ClassCastException.
    return new ImpactSectionHeaderBinding((RadioButton) rootView);
  }
}
