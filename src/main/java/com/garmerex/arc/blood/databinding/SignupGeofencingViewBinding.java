/*
 * Gives typed access to the two child views of the geofencing sign-up layout, a continue button
 * and a PermissionView, under a ConstraintLayout root. inflate creates
 * R.layout.signup_geofencing_view and passes its root to bind, which checks both ids in order and
 * throws a NullPointerException naming the first one not found.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.PermissionView;

public final class SignupGeofencingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final PermissionView geofencingView;

  private SignupGeofencingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull PermissionView geofencingView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.geofencingView = geofencingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupGeofencingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupGeofencingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns this layout's root rather than the parent; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.signup_geofencing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupGeofencingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.geofencing_view;
      PermissionView geofencingView = ViewBindings.findChildViewById(rootView, id);
      if (geofencingView == null) {
        break missingId;
      }

      // Reached only when both views are found; the cast needs the layout root to be a
      // ConstraintLayout.
      return new SignupGeofencingViewBinding((ConstraintLayout) rootView, continueButton,
          geofencingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
