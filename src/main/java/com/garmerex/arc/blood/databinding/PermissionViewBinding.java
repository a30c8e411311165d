/*
 * Wraps the permission_view layout so callers get typed, non-null references to its image, title,
 * two body texts, help text and container instead of looking each one up by id. Both inflate
 * overloads build the view tree and pass it to bind, which resolves every child in a fixed order
 * and only then constructs the instance. bind can also be called directly on a tree that was
 * inflated elsewhere. The root comes back from getRoot as a NestedScrollView.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PermissionViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView permissionFirstBody;

  @NonNull
  public final TextView permissionHelpText;

  @NonNull
  public final ShapeableImageView permissionImage;

  @NonNull
  public final TextView permissionSecondBody;

  @NonNull
  public final TextView permissionTitlte;

  private PermissionViewBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout container,
      @NonNull TextView permissionFirstBody, @NonNull TextView permissionHelpText,
      @NonNull ShapeableImageView permissionImage, @NonNull TextView permissionSecondBody,
      @NonNull TextView permissionTitlte) {
    this.rootView = rootView;
    this.container = container;
    this.permissionFirstBody = permissionFirstBody;
    this.permissionHelpText = permissionHelpText;
    this.permissionImage = permissionImage;
    this.permissionSecondBody = permissionSecondBody;
    this.permissionTitlte = permissionTitlte;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against any container, and
    // the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards; when attachToParent
    // is true the parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.permission_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id naming
    // the first view that was not found, checked from container through permission_titlte.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.permission_first_body;
      TextView permissionFirstBody = ViewBindings.findChildViewById(rootView, id);
      if (permissionFirstBody == null) {
        break missingId;
      }

      id = R.id.permission_help_text;
      TextView permissionHelpText = ViewBindings.findChildViewById(rootView, id);
      if (permissionHelpText == null) {
        break missingId;
      }

      id = R.id.permission_image;
      ShapeableImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.permission_second_body;
      TextView permissionSecondBody = ViewBindings.findChildViewById(rootView, id);
      if (permissionSecondBody == null) {
        break missingId;
      }

      id = R.id.permission_titlte;
      TextView permissionTitlte = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitlte == null) {
        break missingId;
      }

      // The cast requires the given root to be a NestedScrollView; any other root class throws
      // ClassCastException even when every child exists.
      return new PermissionViewBinding((NestedScrollView) rootView, container, permissionFirstBody,
          permissionHelpText, permissionImage, permissionSecondBody, permissionTitlte);
    }
    // Turns the numeric id into its resource name, of the form package:id/permission_help_text, so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
