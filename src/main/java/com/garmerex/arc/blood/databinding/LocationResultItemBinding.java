/*
 * Binds the location-result item layout: a RelativeLayout root holding one CellView with the id
 * address. inflate inflates the layout and passes the root to bind. bind finds the address view
 * and wraps it and the root in the binding, or throws a NullPointerException naming the address id
 * if it is absent.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;

public final class LocationResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CellView address;

  /**
   * Private; only bind constructs it, after the address lookup returns a view.
   */
  private LocationResultItemBinding(@NonNull RelativeLayout rootView, @NonNull CellView address) {
    this.rootView = rootView;
    this.address = address;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned row is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation, and attaching is done by addView
    // below. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.location_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationResultItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.address;
      // CellView comes from another package. The generic lookup is cast to it on assignment, so a
      // different view class under this id throws ClassCastException rather than taking the
      // missing-id path.
      CellView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The root is expected to be a RelativeLayout; any other type fails this cast.
      return new LocationResultItemBinding((RelativeLayout) rootView, address);
    }
    // The only id that can reach here is address, and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
