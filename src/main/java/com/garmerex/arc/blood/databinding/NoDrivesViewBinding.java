/*
 * Binds the no_drives_view layout, whose only required child is the callRedcross button, and
 * exposes that button beside the LinearLayout root. inflate creates the layout and passes its root
 * to bind, which either builds the binding or throws, naming the missing id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class NoDrivesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callRedcross;

  /**
   * Private so that only bind can create an instance, and only after it has found the button.
   */
  private NoDrivesViewBinding(@NonNull LinearLayout rootView, @NonNull Button callRedcross) {
    this.rootView = rootView;
    this.callRedcross = callRedcross;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDrivesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDrivesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed here, so inflate returns the
    // layout root that bind needs. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.no_drives_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDrivesViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.call_redcross;
      Button callRedcross = ViewBindings.findChildViewById(rootView, id);
      if (callRedcross == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other class throws
      // ClassCastException.
      return new NoDrivesViewBinding((LinearLayout) rootView, callRedcross);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
