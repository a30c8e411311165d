/*
 * Wraps the blood_journey_step_item layout, whose root is itself a BloodJourneyItemView, and looks
 * up no children. The binding only exposes that root.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.BloodJourneyItemView;

public final class BloodJourneyStepItemBinding implements ViewBinding {
  @NonNull
  private final BloodJourneyItemView rootView;

  private BloodJourneyStepItemBinding(@NonNull BloodJourneyItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BloodJourneyItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodJourneyStepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodJourneyStepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blood_journey_step_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodJourneyStepItemBinding bind(@NonNull View rootView) {
    // With no child lookup, nothing else would touch rootView before the cast. Without this check,
    // a null root would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the inflated layout root is a
    // BloodJourneyItemView.
    return new BloodJourneyStepItemBinding((BloodJourneyItemView) rootView);
  }
}
