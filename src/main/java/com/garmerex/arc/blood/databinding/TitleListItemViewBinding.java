/*
 * Binds the title list item layout's views to typed fields, so callers can use them without
 * looking each one up. Either inflate overload builds the view tree and then calls bind; a caller
 * that already holds an inflated root can call bind directly. bind checks that each required child
 * exists and then creates the binding, or throws on the first child it cannot find. The resulting
 * object only holds these view references and keeps no other state.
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

public final class TitleListItemViewBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; bind casts it to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout embeddedLinksContainer;

  @NonNull
  public final TextView title;

  private TitleListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout embeddedLinksContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.embeddedLinksContainer = embeddedLinksContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root with the parent's
    // layout params, while the attaching is left to the next step; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.title_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleListItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in order, embedded_links_container first and then title, so if both are absent
    // the exception names embedded_links_container.
    missingId: {
      LinearLayout embeddedLinksContainer = ViewBindings.findChildViewById(rootView, R.id.embedded_links_container);
      if (embeddedLinksContainer == null) {
        id = R.id.embedded_links_container;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      return new TitleListItemViewBinding((LinearLayout) rootView, embeddedLinksContainer, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
