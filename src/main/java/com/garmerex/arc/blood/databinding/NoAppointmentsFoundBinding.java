/*
 * Holds direct references to the views of the no_appointments_found layout, so callers can reach
 * them without searching the tree again. Both inflate overloads create the layout and hand its
 * root to bind. bind looks up ten required child ids in a fixed order and builds the binding only
 * if every one is found; otherwise it throws on the first id it cannot find. All fields are final,
 * so one instance stays tied to the one view tree it was bound to.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DriveView;
import com.google.android.gms.maps.MapView;

public final class NoAppointmentsFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callRedcross;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final DriveView driveHolder;

  @NonNull
  public final RelativeLayout mapContainer;

  /**
   * Only a reference is held here; nothing in this class forwards lifecycle calls to the map view,
   * so whoever uses the binding must do that.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView notes;

  @NonNull
  public final LinearLayout notesContainer;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView walkinMessage;

  /**
   * Private so instances come only from bind, and only after every view has been found, which is
   * why each argument is non-null.
   */
  private NoAppointmentsFoundBinding(@NonNull LinearLayout rootView, @NonNull Button callRedcross,
      @NonNull ImageView chevron, @NonNull DriveView driveHolder,
      @NonNull RelativeLayout mapContainer, @NonNull MapView mapView, @NonNull TextView notes,
      @NonNull LinearLayout notesContainer, @NonNull ScrollView scrollContainer,
      @NonNull Toolbar toolbar, @NonNull TextView walkinMessage) {
    this.rootView = rootView;
    this.callRedcross = callRedcross;
    this.chevron = chevron;
    this.driveHolder = driveHolder;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.notes = notes;
    this.notesContainer = notesContainer;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
    this.walkinMessage = walkinMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAppointmentsFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAppointmentsFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so inflate returns the layout's own root rather than the parent.
    // The parent, when given, still supplies the root's layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.no_appointments_found, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAppointmentsFoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.call_redcross;
      Button callRedcross = ViewBindings.findChildViewById(rootView, id);
      if (callRedcross == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.drive_holder;
      DriveView driveHolder = ViewBindings.findChildViewById(rootView, id);
      if (driveHolder == null) {
        break missingId;
      }

      id = R.id.map_container;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notes_container;
      LinearLayout notesContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesContainer == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.walkin_message;
      TextView walkinMessage = ViewBindings.findChildViewById(rootView, id);
      if (walkinMessage == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view, so every field of the new binding is
      // non-null.
      return new NoAppointmentsFoundBinding((LinearLayout) rootView, callRedcross, chevron,
          driveHolder, mapContainer, mapView, notes, notesContainer, scrollContainer, toolbar,
          walkinMessage);
    }
    // id still holds the value assigned just before the break, and here it becomes a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
