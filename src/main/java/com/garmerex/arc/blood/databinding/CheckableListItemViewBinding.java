/*
 * Binds the checkable_list_item_view layout: a RelativeLayout root with a CheckBox, description
 * and title TextViews of the project's own TextView type, and a LinearLayout for embedded links.
 * The inflate overloads load the layout and pass the root to bind. bind looks the four children up
 * by id in a fixed order and constructs the object only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.ui.view.TextView;

/**
 * A view binding class for the checkable_list_item_view layout.
 */
public final class CheckableListItemViewBinding implements ViewBinding {
  /**
   * The layout root, cast to RelativeLayout in bind; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView description;

  /**
   * Also present in button_list_item_view under the same id, so both bindings expose an
   * embeddedLinksContainer of the same type.
   */
  @NonNull
  public final LinearLayout embeddedLinksContainer;

  @NonNull
  public final TextView title;

  private CheckableListItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView description,
      @NonNull LinearLayout embeddedLinksContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.description = description;
    this.embeddedLinksContainer = embeddedLinksContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params at inflation. Attaching is a separate
    // addView step that needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.checkable_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableListItemViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so each break carries the missing id to the error path.
    // For example, with description absent, the message names R.id.description even if the title
    // is also missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      // A root of any type other than RelativeLayout throws ClassCastException at this cast, after
      // all four lookups succeeded.
      return new CheckableListItemViewBinding((RelativeLayout) rootView, checkbox, description,
          embeddedLinksContainer, title);
    }
    // Converts the int id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
