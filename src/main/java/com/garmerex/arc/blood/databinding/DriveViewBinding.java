/*
 * Binds the drive_view layout, whose LinearLayout root holds 22 required children used to show one
 * drive. inflate creates the tree and hands it to bind, which checks each ID in a fixed sequence
 * and stores the results in public final fields. Three children, donation_type, drive_location and
 * drive_time, are not stored as views; each is wrapped in a GenericImageTextViewBinding right
 * after it is found. The first ID that cannot be found ends the sequence with a
 * NullPointerException naming it, so an instance exists only when every lookup succeeded.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DriveViewBinding implements ViewBinding {
  /**
   * Root passed to bind, held with its concrete LinearLayout type so getRoot needs no cast at the
   * call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableTimeslots;

  @NonNull
  public final LinearLayout distanceContainer;

  /**
   * Holds a nested binding built from the view with ID donation_type, not the view itself.
   * driveLocation and driveTime follow the same pattern.
   */
  @NonNull
  public final GenericImageTextViewBinding donationType;

  @NonNull
  public final LinearLayout driveBodyContainer;

  @NonNull
  public final CellView driveDetails;

  @NonNull
  public final TextView driveDistance;

  @NonNull
  public final ImageView driveDistanceIcon;

  /**
   * Declared as plain View, so any view class carrying the drive_divider ID satisfies bind.
   */
  @NonNull
  public final View driveDivider;

  @NonNull
  public final LinearLayout driveFooterContainer;

  @NonNull
  public final LinearLayout driveHeaderContainer;

  @NonNull
  public final GenericImageTextViewBinding driveLocation;

  @NonNull
  public final TextView driveOpen;

  @NonNull
  public final ImageView driveOpenIcon;

  @NonNull
  public final GenericImageTextViewBinding driveTime;

  @NonNull
  public final TextView driveType;

  @NonNull
  public final ImageView driveTypeIcon;

  @NonNull
  public final ShapeableImageView infoIcon;

  @NonNull
  public final LinearLayout openHourContainer;

  @NonNull
  public final TextView sponsorName;

  /**
   * Stored as a TextView, so the view with ID sponsor_name_icon must be a TextView or a subclass;
   * otherwise the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextView sponsorNameIcon;

  @NonNull
  public final LinearLayout sponsorNameIconContainer;

  @NonNull
  public final LinearLayout typeContainer;

  /**
   * Private, so instances come only from bind, after every reference has passed its null check.
   * The arguments are stored unchanged.
   */
  private DriveViewBinding(@NonNull LinearLayout rootView, @NonNull TextView availableTimeslots,
      @NonNull LinearLayout distanceContainer, @NonNull GenericImageTextViewBinding donationType,
      @NonNull LinearLayout driveBodyContainer, @NonNull CellView driveDetails,
      @NonNull TextView driveDistance, @NonNull ImageView driveDistanceIcon,
      @NonNull View driveDivider, @NonNull LinearLayout driveFooterContainer,
      @NonNull LinearLayout driveHeaderContainer,
      @NonNull GenericImageTextViewBinding driveLocation, @NonNull TextView driveOpen,
      @NonNull ImageView driveOpenIcon, @NonNull GenericImageTextViewBinding driveTime,
      @NonNull TextView driveType, @NonNull ImageView driveTypeIcon,
      @NonNull ShapeableImageView infoIcon, @NonNull LinearLayout openHourContainer,
      @NonNull TextView sponsorName, @NonNull TextView sponsorNameIcon,
      @NonNull LinearLayout sponsorNameIconContainer, @NonNull LinearLayout typeContainer) {
    this.rootView = rootView;
    this.availableTimeslots = availableTimeslots;
    this.distanceContainer = distanceContainer;
    this.donationType = donationType;
    this.driveBodyContainer = driveBodyContainer;
    this.driveDetails = driveDetails;
    this.driveDistance = driveDistance;
    this.driveDistanceIcon = driveDistanceIcon;
    this.driveDivider = driveDivider;
    this.driveFooterContainer = driveFooterContainer;
    this.driveHeaderContainer = driveHeaderContainer;
    this.driveLocation = driveLocation;
    this.driveOpen = driveOpen;
    this.driveOpenIcon = driveOpenIcon;
    this.driveTime = driveTime;
    this.driveType = driveType;
    this.driveTypeIcon = driveTypeIcon;
    this.infoIcon = infoIcon;
    this.openHourContainer = openHourContainer;
    this.sponsorName = sponsorName;
    this.sponsorNameIcon = sponsorNameIcon;
    this.sponsorNameIconContainer = sponsorNameIconContainer;
    this.typeContainer = typeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent is used only to create the root's
    // layout params. Attaching happens in the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.drive_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the exception is thrown while the root is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static DriveViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor call and falls
    // through to the throw after it. id keeps the value assigned just before the failing lookup.
    missingId: {
      id = R.id.available_timeslots;
      // findChildViewById is generic, so its result is cast to the declared type of the local. A
      // view of an unrelated class with this ID throws ClassCastException here rather than
      // yielding null.
      TextView availableTimeslots = ViewBindings.findChildViewById(rootView, id);
      if (availableTimeslots == null) {
        break missingId;
      }

      id = R.id.distance_container;
      LinearLayout distanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceContainer == null) {
        break missingId;
      }

      id = R.id.donation_type;
      // Looked up as plain View because only the nested binding created from it is kept.
      View donationType = ViewBindings.findChildViewById(rootView, id);
      if (donationType == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the remaining lookups, so
      // anything it throws surfaces before the later IDs are checked.
      GenericImageTextViewBinding binding_donationType = GenericImageTextViewBinding.bind(donationType);

      id = R.id.drive_body_container;
      LinearLayout driveBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (driveBodyContainer == null) {
        break missingId;
      }

      id = R.id.drive_details;
      CellView driveDetails = ViewBindings.findChildViewById(rootView, id);
      if (driveDetails == null) {
        break missingId;
      }

      id = R.id.drive_distance;
      TextView driveDistance = ViewBindings.findChildViewById(rootView, id);
      if (driveDistance == null) {
        break missingId;
      }

      id = R.id.drive_distance_icon;
      ImageView driveDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (driveDistanceIcon == null) {
        break missingId;
      }

      id = R.id.drive_divider;
      View driveDivider = ViewBindings.findChildViewById(rootView, id);
      if (driveDivider == null) {
        break missingId;
      }

      id = R.id.drive_footer_container;
      LinearLayout driveFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (driveFooterContainer == null) {
        break missingId;
      }

      id = R.id.drive_header_container;
      LinearLayout driveHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (driveHeaderContainer == null) {
        break missingId;
      }

      id = R.id.drive_location;
      View driveLocation = ViewBindings.findChildViewById(rootView, id);
      if (driveLocation == null) {
        break missingId;
      }
      // Same wrapping as donation_type: the raw view is dropped, and only the nested binding
      // reaches the constructor.
      GenericImageTextViewBinding binding_driveLocation = GenericImageTextViewBinding.bind(driveLocation);

      id = R.id.drive_open;
      TextView driveOpen = ViewBindings.findChildViewById(rootView, id);
      if (driveOpen == null) {
        break missingId;
      }

      id = R.id.drive_open_icon;
      ImageView driveOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (driveOpenIcon == null) {
        break missingId;
      }

      id = R.id.drive_time;
      View driveTime = ViewBindings.findChildViewById(rootView, id);
      if (driveTime == null) {
        break missingId;
      }
      // The third and last nested binding in this sequence.
      GenericImageTextViewBinding binding_driveTime = GenericImageTextViewBinding.bind(driveTime);

      id = R.id.drive_type;
      TextView driveType = ViewBindings.findChildViewById(rootView, id);
      if (driveType == null) {
        break missingId;
      }

      id = R.id.drive_type_icon;
      ImageView driveTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (driveTypeIcon == null) {
        break missingId;
      }

      id = R.id.info_icon;
      // Typed as the Material ShapeableImageView, so the view with ID info_icon must be that class
      // or a subclass.
      ShapeableImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.open_hour_container;
      LinearLayout openHourContainer = ViewBindings.findChildViewById(rootView, id);
      if (openHourContainer == null) {
        break missingId;
      }

      id = R.id.sponsor_name;
      TextView sponsorName = ViewBindings.findChildViewById(rootView, id);
      if (sponsorName == null) {
        break missingId;
      }

      id = R.id.sponsor_name_icon;
      TextView sponsorNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (sponsorNameIcon == null) {
        break missingId;
      }

      id = R.id.sponsor_name_icon_container;
      LinearLayout sponsorNameIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsorNameIconContainer == null) {
        break missingId;
      }

      id = R.id.type_container;
      LinearLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      // Arguments are positional, and many share a type (several LinearLayout, TextView and
      // ImageView references). A swapped pair would still compile but would wire fields to the
      // wrong views. The cast fails if the root is not a LinearLayout.
      return new DriveViewBinding((LinearLayout) rootView, availableTimeslots, distanceContainer,
          binding_donationType, driveBodyContainer, driveDetails, driveDistance, driveDistanceIcon,
          driveDivider, driveFooterContainer, driveHeaderContainer, binding_driveLocation, driveOpen,
          driveOpenIcon, binding_driveTime, driveType, driveTypeIcon, infoIcon, openHourContainer,
          sponsorName, sponsorNameIcon, sponsorNameIconContainer, typeContainer);
    }
    // getResourceName maps the int ID back to a name of the form package:id/entry; for example, a
    // missing drive_open yields a message ending in id/drive_open. It throws
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
