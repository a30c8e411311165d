/*
 * Binds the best-match drive header: inflate reads R.layout.drive_best_match_header and passes the
 * root to bind. bind resolves a FrameLayout container, a DriveView and a ProgressBar by ID and
 * stores them with the LinearLayout root. A missing view ends binding with a NullPointerException
 * naming its resource.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DriveView;

public final class DriveBestMatchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bestMatchContainer;

  @NonNull
  public final DriveView driveHolder;

  @NonNull
  public final ProgressBar progress;

  private DriveBestMatchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bestMatchContainer, @NonNull DriveView driveHolder,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.bestMatchContainer = bestMatchContainer;
    this.driveHolder = driveHolder;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveBestMatchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveBestMatchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind gets the layout's own root; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.drive_best_match_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveBestMatchHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in order with id updated first, so the message names the first absent
    // view, e.g. R.id.drive_holder when only best_match_container exists.
    missingId: {
      id = R.id.best_match_container;
      FrameLayout bestMatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (bestMatchContainer == null) {
        break missingId;
      }

      id = R.id.drive_holder;
      DriveView driveHolder = ViewBindings.findChildViewById(rootView, id);
      if (driveHolder == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast requires rootView to be a LinearLayout.
      return new DriveBestMatchHeaderBinding((LinearLayout) rootView, bestMatchContainer,
          driveHolder, progress);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
