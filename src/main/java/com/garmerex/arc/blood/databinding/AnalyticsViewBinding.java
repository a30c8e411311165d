/*
 * Binds the analytics_view layout, a LinearLayout with a TextView held as analyticsEnvironment and
 * a Switch held as analyticsToast. inflate creates the views and passes the root to bind. bind
 * finds both children, throws if either id is absent, and otherwise returns the references in
 * final fields.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class AnalyticsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView analyticsEnvironment;

  /**
   * Typed as android.widget.Switch, so if the view with this id is of another type, the assignment
   * in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final Switch analyticsToast;

  private AnalyticsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView analyticsEnvironment, @NonNull Switch analyticsToast) {
    this.rootView = rootView;
    this.analyticsEnvironment = analyticsEnvironment;
    this.analyticsToast = analyticsToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to the parent only on request, so bind always gets the
    // layout root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.analytics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.analytics_environment;
      TextView analyticsEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (analyticsEnvironment == null) {
        break missingId;
      }

      id = R.id.analytics_toast;
      Switch analyticsToast = ViewBindings.findChildViewById(rootView, id);
      if (analyticsToast == null) {
        break missingId;
      }

      // Both children have passed their null checks by this point, so neither field ever holds
      // null.
      return new AnalyticsViewBinding((LinearLayout) rootView, analyticsEnvironment,
          analyticsToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
