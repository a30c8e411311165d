/*
 * Wraps a LinearLayout form holding a radio group, a progress bar, a text view and a button.
 * inflate builds the layout, and bind finds the four children in a fixed order, failing on the
 * first absent id. The resulting object only holds references and keeps no state of its own.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class FeedbackOptionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup feedbackRadioGroup;

  /**
   * bind does not set this view's visibility or progress, so its starting state comes from the
   * layout.
   */
  @NonNull
  public final ProgressBar loadingIndicatorFeedback;

  @NonNull
  public final TextView skip;

  @NonNull
  public final Button submit;

  private FeedbackOptionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup feedbackRadioGroup, @NonNull ProgressBar loadingIndicatorFeedback,
      @NonNull TextView skip, @NonNull Button submit) {
    this.rootView = rootView;
    this.feedbackRadioGroup = feedbackRadioGroup;
    this.loadingIndicatorFeedback = loadingIndicatorFeedback;
    this.skip = skip;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches the root afterwards, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_options_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackOptionsViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.feedback_radio_group;
      // A descendant with this id but of another class throws ClassCastException here instead of
      // the missing-view error.
      RadioGroup feedbackRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRadioGroup == null) {
        break missingId;
      }

      id = R.id.loading_indicator_feedback;
      ProgressBar loadingIndicatorFeedback = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorFeedback == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new FeedbackOptionsViewBinding((LinearLayout) rootView, feedbackRadioGroup,
          loadingIndicatorFeedback, skip, submit);
    }
    // id still holds the id whose lookup returned null, for example skip if the radio group and
    // indicator exist but the skip text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
