/*
 * Wraps an inflated no-internet snackbar layout, a LinearLayout holding a title, a body text and
 * an icon, and exposes those views as fields. Both inflate overloads end in bind, which looks up
 * each child by ID and either builds the binding or throws, naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class NoInternetCustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView snackbarBody;

  @NonNull
  public final ImageView snackbarIcon;

  @NonNull
  public final LinearLayout snackbarRoot;

  @NonNull
  public final TextView snackbarTitle;

  private NoInternetCustomSnackbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView snackbarBody, @NonNull ImageView snackbarIcon,
      @NonNull LinearLayout snackbarRoot, @NonNull TextView snackbarTitle) {
    this.rootView = rootView;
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
  public static NoInternetCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView returns the layout's own root
    // rather than the parent, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.no_internet_custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetCustomSnackbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the missing one, e.g. snackbar_icon when the body was found but the icon was not.
    missingId: {
      id = R.id.snackbar_body;
      TextView snackbarBody = ViewBindings.findChildViewById(rootView, id);
      if (snackbarBody == null) {
        break missingId;
      }

      id = R.id.snackbar_icon;
      ImageView snackbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (snackbarIcon == null) {
        break missingId;
      }

      // The root itself serves as snackbarRoot without a lookup, and a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout snackbarRoot = (LinearLayout) rootView;

      id = R.id.snackbar_title;
      TextView snackbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (snackbarTitle == null) {
        break missingId;
      }

      return new NoInternetCustomSnackbarBinding((LinearLayout) rootView, snackbarBody,
          snackbarIcon, snackbarRoot, snackbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
