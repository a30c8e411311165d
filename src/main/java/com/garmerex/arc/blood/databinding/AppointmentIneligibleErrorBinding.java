/*
 * Wraps the appointment_ineligible_error layout, a LinearLayout root holding two buttons, a cover,
 * a detail text and a badge image. inflate builds the views and passes the root to bind. bind
 * checks five ids in order and either returns a fully set binding or throws for the first one
 * absent.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.BadgeCoverView;
import com.garmerex.arc.view.CardImageView;

public final class AppointmentIneligibleErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final BadgeCoverView cover;

  @NonNull
  public final Button manage;

  @NonNull
  public final TextView noResultsDetail;

  @NonNull
  public final CardImageView offlineBadgeIcon;

  private AppointmentIneligibleErrorBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull BadgeCoverView cover, @NonNull Button manage, @NonNull TextView noResultsDetail,
      @NonNull CardImageView offlineBadgeIcon) {
    this.rootView = rootView;
    this.close = close;
    this.cover = cover;
    this.manage = manage;
    this.noResultsDetail = noResultsDetail;
    this.offlineBadgeIcon = offlineBadgeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without parent layout params.
   */
  @NonNull
  public static AppointmentIneligibleErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it; the
   * inflater itself is told not to attach, so addView is the only attach.
   */
  @NonNull
  public static AppointmentIneligibleErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_ineligible_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with close and cover present but manage absent, id is R.id.manage when the break
   * happens, and the exception names that id.
   */
  @NonNull
  public static AppointmentIneligibleErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      BadgeCoverView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.manage;
      Button manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.no_results_detail;
      TextView noResultsDetail = ViewBindings.findChildViewById(rootView, id);
      if (noResultsDetail == null) {
        break missingId;
      }

      id = R.id.offline_badge_icon;
      CardImageView offlineBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineBadgeIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view tree with another root type throws
      // ClassCastException.
      return new AppointmentIneligibleErrorBinding((LinearLayout) rootView, close, cover, manage,
          noResultsDetail, offlineBadgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
