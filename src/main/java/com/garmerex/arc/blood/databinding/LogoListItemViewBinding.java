/*
 * Builds the logo_list_item_view layout, or wraps an inflated copy, and holds its image container,
 * image and title views beside a LinearLayout root. inflate always hands its root to bind, which
 * checks the three ids in order and throws naming the first one it cannot find.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.ui.view.ImageView;
import com.garmerex.storm.ui.view.TextView;

public final class LogoListItemViewBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageContainer;

  /**
   * Typed as the ImageView imported from the storm ui view package, not android.widget.ImageView;
   * linkTitle's TextView comes from the same package.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView linkTitle;

  private LogoListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imageContainer, @NonNull ImageView imageView,
      @NonNull TextView linkTitle) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.linkTitle = linkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; the manual addView below keeps the
    // returned view as the item root rather than the parent.
    View root = inflater.inflate(R.layout.logo_list_item_view, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoListItemViewBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so the error after the block names the missing view.
    int id;
    missingId: {
      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      return new LogoListItemViewBinding((LinearLayout) rootView, imageContainer, imageView,
          linkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
