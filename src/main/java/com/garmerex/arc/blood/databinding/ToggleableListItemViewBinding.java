/*
 * Binds the toggleable list item layout: a title, a description, an expand icon and two
 * LinearLayout containers under a LinearLayout root. The inflate overloads create the tree and
 * pass it to bind, or a caller can bind an existing root directly. bind resolves all five children
 * in a fixed order and constructs the binding only when every one is found, so the public fields
 * are never null. If any child is absent it throws NullPointerException naming the first missing
 * id.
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
import com.garmerex.storm.ui.view.ImageView;
import com.garmerex.storm.ui.view.TextView;

public final class ToggleableListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout embeddedLinksContainer;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toggleContainer;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a view.
   */
  private ToggleableListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull LinearLayout embeddedLinksContainer,
      @NonNull ImageView expandIcon, @NonNull TextView title,
      @NonNull LinearLayout toggleContainer) {
    this.rootView = rootView;
    this.description = description;
    this.embeddedLinksContainer = embeddedLinksContainer;
    this.expandIcon = expandIcon;
    this.title = title;
    this.toggleContainer = toggleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleableListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleableListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent only for its layout params; when attachToParent is true
    // it is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.toggleable_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleableListItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups decides the error message: description, embedded_links_container,
    // expand_icon, title, toggle_container. For example, with both expand_icon and title absent,
    // the exception names expand_icon.
    missingId: {
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }
      LinearLayout embeddedLinksContainer = ViewBindings.findChildViewById(rootView, R.id.embedded_links_container);
      if (embeddedLinksContainer == null) {
        id = R.id.embedded_links_container;
        break missingId;
      }
      // Assigning the result to the storm ImageView type casts it, so the view under expand_icon
      // must be that class or a subclass, or a ClassCastException follows.
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, R.id.expand_icon);
      if (expandIcon == null) {
        id = R.id.expand_icon;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      LinearLayout toggleContainer = ViewBindings.findChildViewById(rootView, R.id.toggle_container);
      if (toggleContainer == null) {
        id = R.id.toggle_container;
        break missingId;
      }
      return new ToggleableListItemViewBinding((LinearLayout) rootView, description,
          embeddedLinksContainer, expandIcon, title, toggleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a view missing from the
    // layout; callers that catch errors from bind must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
