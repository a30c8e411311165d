/*
 * Holds typed references to the views of the selfie_view layout so callers skip repeated id
 * lookups. Either inflate overload inflates that layout and passes the new tree to bind. bind
 * resolves thirteen child views by id and hands them, with the root, to the private constructor.
 * Every reference is final and set once, so a binding describes one inflated tree for its whole
 * life. A missing id, or a root that is not a LinearLayout, makes bind throw instead of returning
 * a partly filled binding.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class SelfieViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and handed out through getRoot, so callers
   * always see it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText caption;

  @NonNull
  public final ImageView capture;

  @NonNull
  public final LinearLayout containerBelowToolbar;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final LinearLayout filterInnerContainer;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView nextAction;

  @NonNull
  public final ConstraintLayout selfieFrameWrapper;

  @NonNull
  public final ImageView selfieSelected;

  @NonNull
  public final LinearLayout selfieShareWrapper;

  @NonNull
  public final Button shareSelfie;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private SelfieViewBinding(@NonNull LinearLayout rootView, @NonNull EditText caption,
      @NonNull ImageView capture, @NonNull LinearLayout containerBelowToolbar,
      @NonNull ConstraintLayout filterContainer, @NonNull LinearLayout filterInnerContainer,
      @NonNull ImageView frame, @NonNull FrameLayout frameContainer, @NonNull TextView nextAction,
      @NonNull ConstraintLayout selfieFrameWrapper, @NonNull ImageView selfieSelected,
      @NonNull LinearLayout selfieShareWrapper, @NonNull Button shareSelfie,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.caption = caption;
    this.capture = capture;
    this.containerBelowToolbar = containerBelowToolbar;
    this.filterContainer = filterContainer;
    this.filterInnerContainer = filterInnerContainer;
    this.frame = frame;
    this.frameContainer = frameContainer;
    this.nextAction = nextAction;
    this.selfieFrameWrapper = selfieFrameWrapper;
    this.selfieSelected = selfieSelected;
    this.selfieShareWrapper = selfieShareWrapper;
    this.shareSelfie = shareSelfie;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static SelfieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.selfie_view, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfieViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null leaves this block with id still set to that
    // view's id. For example, if caption resolves but capture does not, id is R.id.capture when
    // control leaves, and the eleven later lookups never run.
    missingId: {
      id = R.id.caption;
      EditText caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.capture;
      ImageView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.container_below_toolbar;
      LinearLayout containerBelowToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerBelowToolbar == null) {
        break missingId;
      }

      id = R.id.filter_container;
      ConstraintLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filter_inner_container;
      LinearLayout filterInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterInnerContainer == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.next_action;
      TextView nextAction = ViewBindings.findChildViewById(rootView, id);
      if (nextAction == null) {
        break missingId;
      }

      id = R.id.selfie_frame_wrapper;
      ConstraintLayout selfieFrameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (selfieFrameWrapper == null) {
        break missingId;
      }

      id = R.id.selfie_selected;
      ImageView selfieSelected = ViewBindings.findChildViewById(rootView, id);
      if (selfieSelected == null) {
        break missingId;
      }

      id = R.id.selfie_share_wrapper;
      LinearLayout selfieShareWrapper = ViewBindings.findChildViewById(rootView, id);
      if (selfieShareWrapper == null) {
        break missingId;
      }

      id = R.id.share_selfie;
      Button shareSelfie = ViewBindings.findChildViewById(rootView, id);
      if (shareSelfie == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // view given to bind is not a LinearLayout, for example the root of a different layout.
      return new SelfieViewBinding((LinearLayout) rootView, caption, capture, containerBelowToolbar,
          filterContainer, filterInnerContainer, frame, frameContainer, nextAction,
          selfieFrameWrapper, selfieSelected, selfieShareWrapper, shareSelfie, toolbar);
    }
    // Turns the numeric id of the first missing view into its resource name, in the
    // package:id/name form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
