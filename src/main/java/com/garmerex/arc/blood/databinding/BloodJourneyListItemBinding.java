/*
 * Binds the blood_journey_list_item layout, a CardView root with one required DriveView
 * descendant. inflate creates the tree and passes its root to bind, which checks for the child and
 * wraps both views.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DriveView;

public final class BloodJourneyListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final DriveView driveHolder;

  private BloodJourneyListItemBinding(@NonNull CardView rootView,
      @NonNull DriveView driveHolder) {
    this.rootView = rootView;
    this.driveHolder = driveHolder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodJourneyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodJourneyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The optional parent only supplies
    // layout params, and attachment happens on the next line if asked for.
    View root = inflater.inflate(R.layout.blood_journey_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodJourneyListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The only lookup. If drive_holder is absent, the break leaves id set to it, and the code
    // after the block throws with its resource name.
    missingId: {
      id = R.id.drive_holder;
      DriveView driveHolder = ViewBindings.findChildViewById(rootView, id);
      if (driveHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a CardView.
      return new BloodJourneyListItemBinding((CardView) rootView, driveHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
