/*
 * Binds the drive_map_view layout, a RelativeLayout root holding a DriveView with id drive_holder
 * and a Maps MapView with id map_view. bind checks drive_holder and then map_view, and throws a
 * NullPointerException naming the first one absent. The binding only keeps the MapView; its owner
 * must still forward lifecycle calls to it, as the Maps library expects.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DriveView;
import com.google.android.gms.maps.MapView;

public final class DriveMapViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DriveView driveHolder;

  @NonNull
  public final MapView mapView;

  private DriveMapViewBinding(@NonNull RelativeLayout rootView, @NonNull DriveView driveHolder,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.driveHolder = driveHolder;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is attached by addView after inflation, so parent must be
   * non-null; with false it only supplies layout params.
   */
  @NonNull
  public static DriveMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drive_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveMapViewBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the message can name drive_holder or map_view, whichever
    // broke out first.
    int id;
    missingId: {
      id = R.id.drive_holder;
      DriveView driveHolder = ViewBindings.findChildViewById(rootView, id);
      if (driveHolder == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after both views are found; a root of another type
      // fails here with a ClassCastException.
      return new DriveMapViewBinding((RelativeLayout) rootView, driveHolder, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
