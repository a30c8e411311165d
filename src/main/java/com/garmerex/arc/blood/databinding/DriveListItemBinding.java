/*
 * Binds the drive_list_item layout: inflate builds it, and bind looks up seven child views in a
 * fixed order and wraps them with the LinearLayout root. Each lookup goes through
 * ViewBindings.findChildViewById, which returns null when no matching view exists. The first null
 * ends the search and becomes a NullPointerException naming that view's id. All fields are final
 * and set once, so a binding reflects the tree as it stood when bind ran.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DriveView;

public final class DriveListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView availabilityTimeslotsInfo;

  @NonNull
  public final TextView driveDate;

  @NonNull
  public final DriveView driveHolder;

  @NonNull
  public final CardView driveResultsContainer;

  @NonNull
  public final ImageView imageChevron;

  @NonNull
  public final LinearLayout seeTimesCollapsible;

  /**
   * Holds the ViewStub itself; when a ViewStub is inflated, Android replaces it in its parent with
   * the inflated view, so after that this field points to a view that is no longer in the tree.
   */
  @NonNull
  public final ViewStub timeslotsContainerStub;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private DriveListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView availabilityTimeslotsInfo, @NonNull TextView driveDate,
      @NonNull DriveView driveHolder, @NonNull CardView driveResultsContainer,
      @NonNull ImageView imageChevron, @NonNull LinearLayout seeTimesCollapsible,
      @NonNull ViewStub timeslotsContainerStub) {
    this.rootView = rootView;
    this.availabilityTimeslotsInfo = availabilityTimeslotsInfo;
    this.driveDate = driveDate;
    this.driveHolder = driveHolder;
    this.driveResultsContainer = driveResultsContainer;
    this.imageChevron = imageChevron;
    this.seeTimesCollapsible = seeTimesCollapsible;
    this.timeslotsContainerStub = timeslotsContainerStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true the root is added with
   * addView, so parent must be non-null then, while false leaves parent used only for layout
   * params.
   */
  @NonNull
  public static DriveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drive_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveListItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the code after the labelled block can name
    // whichever view was missing.
    int id;
    missingId: {
      // Order matters only for the error: with both drive_date and image_chevron absent, the
      // exception names drive_date.
      id = R.id.availability_timeslots_info;
      ImageView availabilityTimeslotsInfo = ViewBindings.findChildViewById(rootView, id);
      if (availabilityTimeslotsInfo == null) {
        break missingId;
      }

      id = R.id.drive_date;
      TextView driveDate = ViewBindings.findChildViewById(rootView, id);
      if (driveDate == null) {
        break missingId;
      }

      id = R.id.drive_holder;
      DriveView driveHolder = ViewBindings.findChildViewById(rootView, id);
      if (driveHolder == null) {
        break missingId;
      }

      id = R.id.drive_results_container;
      CardView driveResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (driveResultsContainer == null) {
        break missingId;
      }

      id = R.id.image_chevron;
      ImageView imageChevron = ViewBindings.findChildViewById(rootView, id);
      if (imageChevron == null) {
        break missingId;
      }

      id = R.id.see_times_collapsible;
      LinearLayout seeTimesCollapsible = ViewBindings.findChildViewById(rootView, id);
      if (seeTimesCollapsible == null) {
        break missingId;
      }

      id = R.id.timeslots_container_stub;
      ViewStub timeslotsContainerStub = ViewBindings.findChildViewById(rootView, id);
      if (timeslotsContainerStub == null) {
        break missingId;
      }

      // Runs only after all seven views are found; the root is cast to LinearLayout here, so a
      // root of another type fails with a ClassCastException.
      return new DriveListItemBinding((LinearLayout) rootView, availabilityTimeslotsInfo,
          driveDate, driveHolder, driveResultsContainer, imageChevron, seeTimesCollapsible,
          timeslotsContainerStub);
    }
    // Only a break reaches this point; the id still holds the value of the failed lookup, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
