/*
 * Binds geofencing_view: a ConstraintLayout root containing the app's PermissionView, a
 * LinearLayout button container and two Buttons. Callers inflate the layout or pass an existing
 * root to bind. bind resolves the four ids in order and returns a binding with final fields, or
 * throws naming the first missing id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.PermissionView;

public final class GeofencingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * The view with id geofencing_view must be a PermissionView or a subclass; a plain view there
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final PermissionView geofencingView;

  @NonNull
  public final Button next;

  @NonNull
  public final Button reviewPermission;

  private GeofencingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull PermissionView geofencingView,
      @NonNull Button next, @NonNull Button reviewPermission) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.geofencingView = geofencingView;
    this.next = next;
    this.reviewPermission = reviewPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofencingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its layout_ attributes until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofencingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.geofencing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofencingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.geofencing_view;
      PermissionView geofencingView = ViewBindings.findChildViewById(rootView, id);
      if (geofencingView == null) {
        break missingId;
      }

      // next and review_permission are both Buttons, and bind checks only their presence and type,
      // so swapping the two ids in the layout would not make bind fail.
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.review_permission;
      Button reviewPermission = ViewBindings.findChildViewById(rootView, id);
      if (reviewPermission == null) {
        break missingId;
      }

      // Each bind call creates a new binding, so repeated calls on the same root give separate
      // bindings that share the same view objects.
      return new GeofencingViewBinding((ConstraintLayout) rootView, buttonContainer, geofencingView,
          next, reviewPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
