/*
 * Binds an ordered list item layout, a LinearLayout, to typed references for its annotation,
 * description and title text views and a container for embedded links. inflate forwards the new
 * root to bind. bind looks up the four children by id in order, builds the binding only if all of
 * them exist, and otherwise throws a NullPointerException naming the missing id. The text fields
 * use the imported custom TextView class, not android.widget.TextView.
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

public final class OrderedListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the imported TextView, so the annotation element must be that class or a subclass. A
   * plain android.widget.TextView would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView annotation;

  @NonNull
  public final TextView description;

  /**
   * Exposed as a typed LinearLayout. bind only checks that it exists, not what it holds.
   */
  @NonNull
  public final LinearLayout embeddedLinksContainer;

  @NonNull
  public final TextView title;

  private OrderedListItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView annotation,
      @NonNull TextView description, @NonNull LinearLayout embeddedLinksContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.annotation = annotation;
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
  public static OrderedListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the XML layout parameters of its root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderedListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned even when a parent is given.
    View root = inflater.inflate(R.layout.ordered_list_item_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderedListItemViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported below.
    int id;
    missingId: {
      id = R.id.annotation;
      TextView annotation = ViewBindings.findChildViewById(rootView, id);
      if (annotation == null) {
        break missingId;
      }

      id = R.id.description;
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

      // The LinearLayout cast is checked only after all four lookups succeed.
      return new OrderedListItemViewBinding((LinearLayout) rootView, annotation, description,
          embeddedLinksContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
