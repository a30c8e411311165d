/*
 * Holds the views of the button_list_item_view layout: a LinearLayout root containing a Button, a
 * LinearLayout for embedded links and a title TextView. The Button and TextView are the project's
 * own view types, not the android.widget ones. Both inflate overloads load the layout and pass its
 * root to bind. bind finds each child by id and builds the object only when all three exist; the
 * first missing child ends the lookups and throws a NullPointerException naming that child's
 * resource.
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
import com.garmerex.storm.ui.view.Button;
import com.garmerex.storm.ui.view.TextView;

/**
 * A view binding class for the button_list_item_view layout.
 */
public final class ButtonListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout embeddedLinksContainer;

  @NonNull
  public final TextView title;

  private ButtonListItemViewBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout embeddedLinksContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.embeddedLinksContainer = embeddedLinksContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without
    // attaching the view. The addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.button_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id that failed. For example, with the title absent, the
    // error path reports the resource name of R.id.title.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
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

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ButtonListItemViewBinding((LinearLayout) rootView, button, embeddedLinksContainer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
