/*
 * Binds the notification toast layout, whose root is itself a NotificationToastView, to typed
 * references for its images, image containers, description container and two text views. inflate
 * creates the layout and forwards its root to bind. bind finds eight child views by id and throws
 * a NullPointerException naming the first one it cannot find. notificationToast is not looked up
 * but is the root itself, so the same view is reachable through getRoot and through that field.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.NotificationToastView;

public final class NotificationToastViewBinding implements ViewBinding {
  /**
   * The same object as notificationToast. Both come from casting the view passed to bind.
   */
  @NonNull
  private final NotificationToastView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final ImageView image;

  /**
   * Typed as the androidx CardView, so the image_background element must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CardView imageBackground;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * Refers to the root, not to a child. It has no id lookup, so it can never trigger the
   * missing-view exception.
   */
  @NonNull
  public final NotificationToastView notificationToast;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private NotificationToastViewBinding(@NonNull NotificationToastView rootView,
      @NonNull ImageView close, @NonNull ImageView cover,
      @NonNull LinearLayout descriptionContainer, @NonNull ImageView image,
      @NonNull CardView imageBackground, @NonNull FrameLayout imageContainer,
      @NonNull NotificationToastView notificationToast, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.cover = cover;
    this.descriptionContainer = descriptionContainer;
    this.image = image;
    this.imageBackground = imageBackground;
    this.imageContainer = imageContainer;
    this.notificationToast = notificationToast;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NotificationToastView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The returned root is always the toast view
    // itself, added to parent below if requested.
    View root = inflater.inflate(R.layout.notification_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationToastViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported below.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_background;
      CardView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so id is left unchanged. A root of another
      // type throws ClassCastException here, before the subtitle and title lookups run.
      NotificationToastView notificationToast = (NotificationToastView) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. Both casts yield the same
      // reference.
      return new NotificationToastViewBinding((NotificationToastView) rootView, close, cover,
          descriptionContainer, image, imageBackground, imageContainer, notificationToast, subtitle,
          title);
    }
    // Reached only through a break, so id holds one of the eight looked-up ids and never relates
    // to notificationToast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
