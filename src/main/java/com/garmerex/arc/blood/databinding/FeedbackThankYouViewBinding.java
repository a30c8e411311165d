/*
 * Wraps a ConstraintLayout holding an image and a text view. inflate builds it, and bind looks up
 * the image and then the text, throwing a NullPointerException that names the first absent id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class FeedbackThankYouViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFeedbackConfirmed;

  @NonNull
  public final TextView textFeedbackConfirmed;

  private FeedbackThankYouViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFeedbackConfirmed, @NonNull TextView textFeedbackConfirmed) {
    this.rootView = rootView;
    this.imageFeedbackConfirmed = imageFeedbackConfirmed;
    this.textFeedbackConfirmed = textFeedbackConfirmed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackThankYouViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackThankYouViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the inflated root as the return value while the parent, if
    // any, still shapes its layout params; addView then attaches it.
    View root = inflater.inflate(R.layout.feedback_thank_you_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackThankYouViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.image_feedback_confirmed;
      // If this lookup fails, id is image_feedback_confirmed and the text view is never checked.
      ImageView imageFeedbackConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedbackConfirmed == null) {
        break missingId;
      }

      id = R.id.text_feedback_confirmed;
      TextView textFeedbackConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackConfirmed == null) {
        break missingId;
      }

      // Both children are present here; the cast requires a ConstraintLayout root.
      return new FeedbackThankYouViewBinding((ConstraintLayout) rootView, imageFeedbackConfirmed,
          textFeedbackConfirmed);
    }
    // Resolves the failing id to its resource name, so the name, not the raw number, appears in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
