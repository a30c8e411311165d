/*
 * Inflates R.layout.description_list_item_view, or binds an existing tree, and exposes its
 * LinearLayout root, a LinearLayout child and two text views as final fields. The text views use
 * com.garmerex.storm.ui.view.TextView rather than the platform widget. Both inflate overloads
 * route through bind, which throws naming the first child id it cannot find.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.ui.view.TextView;

public final class DescriptionListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout embeddedLinksContainer;

  @NonNull
  public final TextView title;

  private DescriptionListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull LinearLayout embeddedLinksContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.embeddedLinksContainer = embeddedLinksContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root for bind; a non-null parent only lends
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.description_list_item_view, parent, false);
    // Requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionListItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      // Assigning to the imported TextView type means the view at this id must be that class or a
      // subclass; a platform TextView here throws ClassCastException rather than giving null.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.embedded_links_container;
      LinearLayout embeddedLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (embeddedLinksContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DescriptionListItemViewBinding((LinearLayout) rootView, description,
          embeddedLinksContainer, title);
    }
    // If description is found but embedded_links_container is not, id still holds
    // R.id.embedded_links_container and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
