/*
 * Holds direct references to the views of the drive_change_footer layout so callers reach them
 * without repeated id lookups. An instance comes only from bind, either called on an existing view
 * or reached through inflate, which first builds the layout and then binds it. bind resolves ten
 * child views by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it, so a returned binding has every field set. The root must be
 * a LinearLayout, because bind casts it once all lookups succeed.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;
import com.garmerex.arc.view.DateView;

public final class DriveChangeFooterBinding implements ViewBinding {
  /**
   * The view the layout was inflated into or bound from; getRoot hands it back, and the ten public
   * fields all come from lookups under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cellContainer;

  @NonNull
  public final ImageView cellImage;

  @NonNull
  public final TextView cellTitle;

  @NonNull
  public final DateView date;

  @NonNull
  public final CellView location;

  @NonNull
  public final CellView radius;

  @NonNull
  public final CellView sponsorCode;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final CellView time;

  @NonNull
  public final CellView type;

  /**
   * Private, so bind is the only way to create a binding, and it passes only views it has already
   * checked for null.
   */
  private DriveChangeFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cellContainer, @NonNull ImageView cellImage,
      @NonNull TextView cellTitle, @NonNull DateView date, @NonNull CellView location,
      @NonNull CellView radius, @NonNull CellView sponsorCode, @NonNull SwitchCompat switchView,
      @NonNull CellView time, @NonNull CellView type) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.cellImage = cellImage;
    this.cellTitle = cellTitle;
    this.date = date;
    this.location = location;
    this.radius = radius;
    this.sponsorCode = sponsorCode;
    this.switchView = switchView;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DriveChangeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params for the root, with
   * attachToRoot false; attaching is then done by addView when attachToParent is true, which
   * requires a non-null parent in that case.
   */
  @NonNull
  public static DriveChangeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drive_change_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveChangeFooterBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and set before each lookup, so after any break it still
    // holds the id of the view that was missing.
    int id;
    // Lookups run top to bottom and each null breaks out at once: if both cell_image and date are
    // absent, the message names cell_image, and date is never looked up.
    missingId: {
      id = R.id.cell_container;
      ConstraintLayout cellContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellContainer == null) {
        break missingId;
      }

      id = R.id.cell_image;
      ImageView cellImage = ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      id = R.id.cell_title;
      TextView cellTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellTitle == null) {
        break missingId;
      }

      id = R.id.date;
      DateView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.location;
      CellView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.radius;
      CellView radius = ViewBindings.findChildViewById(rootView, id);
      if (radius == null) {
        break missingId;
      }

      id = R.id.sponsor_code;
      CellView sponsorCode = ViewBindings.findChildViewById(rootView, id);
      if (sponsorCode == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.time;
      CellView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      CellView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root of another type fails here
      // with a ClassCastException instead of the missing-view error.
      return new DriveChangeFooterBinding((LinearLayout) rootView, cellContainer, cellImage,
          cellTitle, date, location, radius, sponsorCode, switchView, time, type);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message reads as a named view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
