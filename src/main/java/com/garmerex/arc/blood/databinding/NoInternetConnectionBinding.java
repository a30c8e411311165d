/*
 * Binds the no_internet_connection layout, holding its LinearLayout root and six required child
 * views, among them a retry button, a progress bar and two views of classes from
 * com.garmerex.arc.view. Both inflate overloads end in bind, which looks up each id in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find. Nothing here changes
 * the views; callers read the public fields and set them up themselves.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.BadgeCoverView;
import com.garmerex.arc.view.CardImageView;

public final class NoInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout containerTop;

  /**
   * The lookup result is assigned to a BadgeCoverView, so if the view with id cover has another
   * class, bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final BadgeCoverView cover;

  @NonNull
  public final Button noInternetTryAgain;

  @NonNull
  public final CardImageView offlineBadgeIcon;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private; instances come only from bind, once all six views have been found.
   */
  private NoInternetConnectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull FrameLayout containerTop, @NonNull BadgeCoverView cover,
      @NonNull Button noInternetTryAgain, @NonNull CardImageView offlineBadgeIcon,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.close = close;
    this.containerTop = containerTop;
    this.cover = cover;
    this.noInternetTryAgain = noInternetTryAgain;
    this.offlineBadgeIcon = offlineBadgeIcon;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the returned view is the layout's root. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.no_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container_top;
      FrameLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.cover;
      BadgeCoverView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.no_internet_try_again;
      Button noInternetTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (noInternetTryAgain == null) {
        break missingId;
      }

      id = R.id.offline_badge_icon;
      CardImageView offlineBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineBadgeIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new NoInternetConnectionBinding((LinearLayout) rootView, close, containerTop, cover,
          noInternetTryAgain, offlineBadgeIcon, progress);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
