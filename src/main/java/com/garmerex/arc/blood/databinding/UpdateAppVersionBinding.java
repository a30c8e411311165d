/*
 * Binds the app update prompt layout: an install button, a body, an icon and a title, held in an
 * inner ConstraintLayout under a LinearLayout root. Inflating goes through inflate, which then
 * calls bind; bind also accepts a root that was inflated elsewhere. bind resolves the five
 * children in order and returns the binding only when all are found. On the first absent child it
 * throws NullPointerException with that id's resource name.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class UpdateAppVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView installBtn;

  @NonNull
  public final TextView snackbarBody;

  @NonNull
  public final ImageView snackbarIcon;

  /**
   * Despite its name, this is a child view found by the snackbar_root id, not the binding's root;
   * getRoot returns the outer LinearLayout instead.
   */
  @NonNull
  public final ConstraintLayout snackbarRoot;

  @NonNull
  public final TextView snackbarTitle;

  private UpdateAppVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView installBtn,
      @NonNull TextView snackbarBody, @NonNull ImageView snackbarIcon,
      @NonNull ConstraintLayout snackbarRoot, @NonNull TextView snackbarTitle) {
    this.rootView = rootView;
    this.installBtn = installBtn;
    this.snackbarBody = snackbarBody;
    this.snackbarIcon = snackbarIcon;
    this.snackbarRoot = snackbarRoot;
    this.snackbarTitle = snackbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.update_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in order: install_btn, snackbar_body, snackbar_icon, snackbar_root, snackbar_title.
    // If both snackbar_icon and snackbar_title are absent, the message names snackbar_icon.
    missingId: {
      // The install button is typed as TextView, so any TextView subclass in the layout, such as
      // Button, satisfies this lookup; any other view type throws ClassCastException here.
      TextView installBtn = ViewBindings.findChildViewById(rootView, R.id.install_btn);
      if (installBtn == null) {
        id = R.id.install_btn;
        break missingId;
      }
      TextView snackbarBody = ViewBindings.findChildViewById(rootView, R.id.snackbar_body);
      if (snackbarBody == null) {
        id = R.id.snackbar_body;
        break missingId;
      }
      ImageView snackbarIcon = ViewBindings.findChildViewById(rootView, R.id.snackbar_icon);
      if (snackbarIcon == null) {
        id = R.id.snackbar_icon;
        break missingId;
      }
      ConstraintLayout snackbarRoot = ViewBindings.findChildViewById(rootView, R.id.snackbar_root);
      if (snackbarRoot == null) {
        id = R.id.snackbar_root;
        break missingId;
      }
      TextView snackbarTitle = ViewBindings.findChildViewById(rootView, R.id.snackbar_title);
      if (snackbarTitle == null) {
        id = R.id.snackbar_title;
        break missingId;
      }
      // Every field passed here has been checked as non-null above, which backs the @NonNull
      // annotations on the public fields.
      return new UpdateAppVersionBinding((LinearLayout) rootView, installBtn, snackbarBody,
          snackbarIcon, snackbarRoot, snackbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
