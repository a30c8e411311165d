/*
 * Binds the video list item layout: a preview image, a play icon, a duration label, a progress bar
 * and an embedded links container under a LinearLayout root. The inflate overloads create the tree
 * and then call bind; bind can also be given a root inflated elsewhere. bind resolves the five
 * children in order and returns a binding with all fields set only when each one is present. On
 * the first absent child it throws NullPointerException that names the child's resource id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.ui.view.ImageView;

public final class VideoListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final LinearLayout embeddedLinksContainer;

  /**
   * Both image and playIcon use the storm ImageView type, so the layout views at image and
   * play_icon must be that class or a subclass.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressBar progress;

  private VideoListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView durationTime, @NonNull LinearLayout embeddedLinksContainer,
      @NonNull ImageView image, @NonNull ImageView playIcon, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.durationTime = durationTime;
    this.embeddedLinksContainer = embeddedLinksContainer;
    this.image = image;
    this.playIcon = playIcon;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; the root is attached by addView when
    // requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.video_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in order: duration_time, embedded_links_container, image, play_icon, progress. If
    // both image and progress are missing, the exception names image, because the break skips the
    // checks that follow.
    missingId: {
      TextView durationTime = ViewBindings.findChildViewById(rootView, R.id.duration_time);
      if (durationTime == null) {
        id = R.id.duration_time;
        break missingId;
      }
      LinearLayout embeddedLinksContainer = ViewBindings.findChildViewById(rootView, R.id.embedded_links_container);
      if (embeddedLinksContainer == null) {
        id = R.id.embedded_links_container;
        break missingId;
      }
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      ImageView playIcon = ViewBindings.findChildViewById(rootView, R.id.play_icon);
      if (playIcon == null) {
        id = R.id.play_icon;
        break missingId;
      }
      // The view under the progress id must be a ProgressBar or a subclass; another type fails
      // this assignment with ClassCastException.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      // The LinearLayout cast on the root runs only after all five lookups succeed, so with a
      // wrong root type the ClassCastException comes last.
      return new VideoListItemViewBinding((LinearLayout) rootView, durationTime,
          embeddedLinksContainer, image, playIcon, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name from getResourceName, so the
    // missing view can be found in the layout by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
