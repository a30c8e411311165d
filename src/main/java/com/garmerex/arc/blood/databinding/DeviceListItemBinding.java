/*
 * Inflates R.layout.device_list_item, or binds an existing tree, and exposes its ConstraintLayout
 * root with container, image, progress and text children as final fields. Both inflate overloads
 * pass the new root to bind, which resolves the eight children by id in a fixed order and throws
 * naming the first missing one. Fields are set once by the private constructor and never
 * reassigned.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class DeviceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout deviceContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView location;

  @NonNull
  public final ProgressBar progress;

  /**
   * Looked up separately from revokeHolder; both ids must be present in the layout for bind to
   * succeed.
   */
  @NonNull
  public final TextView revoke;

  @NonNull
  public final RelativeLayout revokeHolder;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private DeviceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout deviceContainer, @NonNull ImageView image, @NonNull TextView location,
      @NonNull ProgressBar progress, @NonNull TextView revoke, @NonNull RelativeLayout revokeHolder,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.deviceContainer = deviceContainer;
    this.image = image;
    this.location = location;
    this.progress = progress;
    this.revoke = revoke;
    this.revokeHolder = revokeHolder;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout root rather than the parent; a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.device_list_item, parent, false);
    // Only valid with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.device_container;
      LinearLayout deviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainer == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so these ids must belong to children; a root
      // that itself carries one of them does not satisfy the lookup.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.revoke;
      TextView revoke = ViewBindings.findChildViewById(rootView, id);
      if (revoke == null) {
        break missingId;
      }

      id = R.id.revoke_holder;
      RelativeLayout revokeHolder = ViewBindings.findChildViewById(rootView, id);
      if (revokeHolder == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast waits until all eight lookups pass, so a missing child is reported ahead of a
      // wrong root type, which throws ClassCastException here.
      return new DeviceListItemBinding((ConstraintLayout) rootView, deviceContainer, image,
          location, progress, revoke, revokeHolder, time, title);
    }
    // Example: with everything but time present, id was last set to R.id.time, and the message
    // carries that resource's package:id/time name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
