/*
 * Binds the permission flow layout, rooted in a RelativeLayout, to a FrameLayout named
 * fragmentHolder, skip, step and title text views, and a ConstraintLayout named stepsContainer.
 * Both inflate overloads inflate the layout and return bind's result. bind resolves the five
 * children by id in order and builds the binding only when every one is found. Otherwise it throws
 * a NullPointerException with the resource name of the first missing id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class PermissionFragmentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind checks only that this FrameLayout exists and has the right type, not what it contains.
   */
  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView step;

  /**
   * Looked up from the root like the other fields, so step and title resolve whether or not they
   * sit inside this container.
   */
  @NonNull
  public final ConstraintLayout stepsContainer;

  @NonNull
  public final TextView title;

  private PermissionFragmentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentHolder, @NonNull TextView skip, @NonNull TextView step,
      @NonNull ConstraintLayout stepsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
    this.skip = skip;
    this.step = step;
    this.stepsContainer = stepsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout parameters are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The root is added to it by hand below, so the
    // method always returns the RelativeLayout root.
    View root = inflater.inflate(R.layout.permission_fragment_view, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionFragmentViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported below.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if skip is
    // absent, id holds R.id.skip and step, stepsContainer and title are never searched.
    missingId: {
      id = R.id.fragment_holder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.step;
      TextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.steps_container;
      ConstraintLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for any other root type, after all child
      // lookups have passed.
      return new PermissionFragmentViewBinding((RelativeLayout) rootView, fragmentHolder, skip,
          step, stepsContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
