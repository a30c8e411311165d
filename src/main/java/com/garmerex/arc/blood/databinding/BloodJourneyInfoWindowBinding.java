/*
 * Wraps the blood_journey_info_window layout, whose FrameLayout root is the only view it exposes;
 * no children are looked up by id.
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

public final class BloodJourneyInfoWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BloodJourneyInfoWindowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodJourneyInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodJourneyInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a true flag needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.blood_journey_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodJourneyInfoWindowBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard: without it the cast would accept null
    // and the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires a FrameLayout root; another root class throws ClassCastException.
    return new BloodJourneyInfoWindowBinding((FrameLayout) rootView);
  }
}
