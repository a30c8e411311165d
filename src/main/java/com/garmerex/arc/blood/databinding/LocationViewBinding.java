/*
 * Binds the location layout, whose only view is its TextView root, so bloodJourneyLocation and
 * rootView hold the same object. inflate inflates the layout, and bind casts the root without any
 * id lookup.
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

public final class LocationViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView bloodJourneyLocation;

  /**
   * Private; only bind calls it, passing the same TextView twice.
   */
  private LocationViewBinding(@NonNull TextView rootView,
      @NonNull TextView bloodJourneyLocation) {
    this.rootView = rootView;
    this.bloodJourneyLocation = bloodJourneyLocation;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationViewBinding bind(@NonNull View rootView) {
    // No lookup would fail on a null root here, so the root is checked explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ViewBindings.findChildViewById never matches the root's own id, so the root is cast directly
    // for this field. A root that is not a TextView throws ClassCastException.
    TextView bloodJourneyLocation = (TextView) rootView;

    return new LocationViewBinding((TextView) rootView, bloodJourneyLocation);
  }
}
