/*
 * Holds typed references to the fourteen child views of the blood_journey_item_view layout, whose
 * root is a ConstraintLayout. An instance comes either from inflate, which builds the view tree
 * and then hands its root to bind, or from bind called directly on a tree that is already
 * inflated. bind looks each child up by id in a fixed order and throws as soon as one is absent,
 * so any binding that is constructed has every field filled. All fields are final and set once in
 * the private constructor, so the binding always refers to the one view tree it was built from.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CustomProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class BloodJourneyItemViewBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot with its concrete
   * ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bloodJourneyBody;

  @NonNull
  public final ShapeableImageView bloodJourneyIcon;

  @NonNull
  public final LinearLayout bloodJourneyLocationContainer;

  @NonNull
  public final Button bloodJourneyShare;

  @NonNull
  public final TextView bloodJourneyTitle;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final View bottomLeftHorizontalDivider;

  @NonNull
  public final CustomProgressBar bottomProgress;

  @NonNull
  public final View bottomRightHorizontalDivider;

  @NonNull
  public final ImageView chevron;

  /**
   * Required like every other child: if the layout drops this guideline, bind throws even though
   * nothing here reads it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View topLeftHorizontalDivider;

  @NonNull
  public final CustomProgressBar topProgress;

  @NonNull
  public final View topRightHorizontalDivider;

  /**
   * Private so the only way to get an instance is through bind, which has already checked each
   * argument. The parameters follow field order, so a new child view has to be added as a field,
   * as a parameter here and as a lookup in bind together.
   */
  private BloodJourneyItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bloodJourneyBody, @NonNull ShapeableImageView bloodJourneyIcon,
      @NonNull LinearLayout bloodJourneyLocationContainer, @NonNull Button bloodJourneyShare,
      @NonNull TextView bloodJourneyTitle, @NonNull LinearLayout bodyContainer,
      @NonNull View bottomLeftHorizontalDivider, @NonNull CustomProgressBar bottomProgress,
      @NonNull View bottomRightHorizontalDivider, @NonNull ImageView chevron,
      @NonNull Guideline guideline, @NonNull View topLeftHorizontalDivider,
      @NonNull CustomProgressBar topProgress, @NonNull View topRightHorizontalDivider) {
    this.rootView = rootView;
    this.bloodJourneyBody = bloodJourneyBody;
    this.bloodJourneyIcon = bloodJourneyIcon;
    this.bloodJourneyLocationContainer = bloodJourneyLocationContainer;
    this.bloodJourneyShare = bloodJourneyShare;
    this.bloodJourneyTitle = bloodJourneyTitle;
    this.bodyContainer = bodyContainer;
    this.bottomLeftHorizontalDivider = bottomLeftHorizontalDivider;
    this.bottomProgress = bottomProgress;
    this.bottomRightHorizontalDivider = bottomRightHorizontalDivider;
    this.chevron = chevron;
    this.guideline = guideline;
    this.topLeftHorizontalDivider = topLeftHorizontalDivider;
    this.topProgress = topProgress;
    this.topRightHorizontalDivider = topRightHorizontalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BloodJourneyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static BloodJourneyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent. The
    // parent, if given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.blood_journey_item_view, parent, false);
    // Attaching here, after inflation, means bind receives the layout root whether or not the view
    // was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodJourneyItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id before it searches, so a break out of this labelled block leaves id
    // holding the view that was not found. For example, if chevron is missing, the nine lookups
    // before it have succeeded, id equals R.id.chevron when control reaches the code after the
    // block, and guideline and the later ids are never searched.
    missingId: {
      id = R.id.blood_journey_body;
      TextView bloodJourneyBody = ViewBindings.findChildViewById(rootView, id);
      if (bloodJourneyBody == null) {
        break missingId;
      }

      id = R.id.blood_journey_icon;
      ShapeableImageView bloodJourneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (bloodJourneyIcon == null) {
        break missingId;
      }

      id = R.id.blood_journey_location_container;
      LinearLayout bloodJourneyLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (bloodJourneyLocationContainer == null) {
        break missingId;
      }

      id = R.id.blood_journey_share;
      Button bloodJourneyShare = ViewBindings.findChildViewById(rootView, id);
      if (bloodJourneyShare == null) {
        break missingId;
      }

      id = R.id.blood_journey_title;
      TextView bloodJourneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodJourneyTitle == null) {
        break missingId;
      }

      id = R.id.body_container;
      LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.bottom_left_horizontal_divider;
      View bottomLeftHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      CustomProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_right_horizontal_divider;
      View bottomRightHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.top_left_horizontal_divider;
      View topLeftHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (topLeftHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.top_progress;
      CustomProgressBar topProgress = ViewBindings.findChildViewById(rootView, id);
      if (topProgress == null) {
        break missingId;
      }

      id = R.id.top_right_horizontal_divider;
      View topRightHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (topRightHorizontalDivider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new BloodJourneyItemViewBinding((ConstraintLayout) rootView, bloodJourneyBody,
          bloodJourneyIcon, bloodJourneyLocationContainer, bloodJourneyShare, bloodJourneyTitle,
          bodyContainer, bottomLeftHorizontalDivider, bottomProgress, bottomRightHorizontalDivider,
          chevron, guideline, topLeftHorizontalDivider, topProgress, topRightHorizontalDivider);
    }
    // Turns the numeric id left by the break into its full resource name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers of bind and inflate never
    // get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
