/*
 * Wraps a ConstraintLayout holding three image buttons, a CardView container for each, and a text
 * view. inflate builds the layout, and bind resolves seven ids one after another, throwing on the
 * first absent one. Buttons and containers are found independently by id, so bind does not check
 * that a button sits inside its matching container.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class FeedbackViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonHeart;

  @NonNull
  public final ImageButton buttonThumbDown;

  @NonNull
  public final ImageButton buttonThumbUp;

  /**
   * Held apart from buttonHeart; nothing here links the two, so any nesting comes from the layout
   * alone.
   */
  @NonNull
  public final CardView containerButtonHeart;

  @NonNull
  public final CardView containerButtonThumbDown;

  @NonNull
  public final CardView containerButtonThumbUp;

  @NonNull
  public final TextView textFeedbackRequested;

  private FeedbackViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonHeart, @NonNull ImageButton buttonThumbDown,
      @NonNull ImageButton buttonThumbUp, @NonNull CardView containerButtonHeart,
      @NonNull CardView containerButtonThumbDown, @NonNull CardView containerButtonThumbUp,
      @NonNull TextView textFeedbackRequested) {
    this.rootView = rootView;
    this.buttonHeart = buttonHeart;
    this.buttonThumbDown = buttonThumbDown;
    this.buttonThumbUp = buttonThumbUp;
    this.containerButtonHeart = containerButtonHeart;
    this.containerButtonThumbDown = containerButtonThumbDown;
    this.containerButtonThumbUp = containerButtonThumbUp;
    this.textFeedbackRequested = textFeedbackRequested;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflation; addView attaches the root afterwards.
    // bind therefore gets the inflated ConstraintLayout, and a null parent with attachToParent set
    // to true throws.
    View root = inflater.inflate(R.layout.feedback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Lookups run buttons first, then containers, then the text. For example, with all buttons
    // present but container_button_thumb_down absent, id ends as that container's id and the
    // message names it.
    missingId: {
      id = R.id.button_heart;
      ImageButton buttonHeart = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeart == null) {
        break missingId;
      }

      id = R.id.button_thumb_down;
      ImageButton buttonThumbDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonThumbDown == null) {
        break missingId;
      }

      id = R.id.button_thumb_up;
      ImageButton buttonThumbUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonThumbUp == null) {
        break missingId;
      }

      id = R.id.container_button_heart;
      // A view with this id that is not a CardView throws ClassCastException on assignment rather
      // than reaching the missing-view path.
      CardView containerButtonHeart = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonHeart == null) {
        break missingId;
      }

      id = R.id.container_button_thumb_down;
      CardView containerButtonThumbDown = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonThumbDown == null) {
        break missingId;
      }

      id = R.id.container_button_thumb_up;
      CardView containerButtonThumbUp = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonThumbUp == null) {
        break missingId;
      }

      id = R.id.text_feedback_requested;
      TextView textFeedbackRequested = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackRequested == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast to ConstraintLayout, which throws if the
      // layout root has another type.
      return new FeedbackViewBinding((ConstraintLayout) rootView, buttonHeart, buttonThumbDown,
          buttonThumbUp, containerButtonHeart, containerButtonThumbDown, containerButtonThumbUp,
          textFeedbackRequested);
    }
    // Reached only through a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
