/*
 * Binds the unordered list item layout: a bullet image, a title, a description and a container for
 * embedded links, all under a LinearLayout root. The inflate overloads produce the tree and finish
 * by calling bind; bind can also be called with an existing root. bind finds the four children in
 * order and creates the binding only if all four are present, so the public fields are never null.
 * Otherwise it throws NullPointerException naming the first id that was not found.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class UnorderedListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material ShapeableImageView, so the bullet view in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final ShapeableImageView bullet;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout embeddedLinksContainer;

  @NonNull
  public final TextView title;

  private UnorderedListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView bullet, @NonNull TextView description,
      @NonNull LinearLayout embeddedLinksContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.bullet = bullet;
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
  public static UnorderedListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnorderedListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater only borrows the parent's layout params; the addView below is
    // the only attachment, and it fails if parent is null.
    View root = inflater.inflate(R.layout.unordered_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnorderedListItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is bullet, description, embedded_links_container, title. If the bullet and the
    // title are both missing, only bullet is reported, because the first failure skips every later
    // check.
    missingId: {
      ShapeableImageView bullet = ViewBindings.findChildViewById(rootView, R.id.bullet);
      if (bullet == null) {
        id = R.id.bullet;
        break missingId;
      }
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
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // Casting the root comes after all the lookups, so a non-LinearLayout root with every child
      // present fails here with ClassCastException rather than with the missing-id error.
      return new UnorderedListItemViewBinding((LinearLayout) rootView, bullet, description,
          embeddedLinksContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
