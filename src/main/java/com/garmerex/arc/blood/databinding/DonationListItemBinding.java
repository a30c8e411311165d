/*
 * Binds the donation_list_item layout, whose LinearLayout root holds a divider view. inflate
 * builds the layout and hands its root to bind. bind checks that the divider is present and
 * returns a binding holding both views.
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

public final class DonationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * The same object as rootView, exposed a second time as a public field; it is taken from the
   * root, not looked up.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private DonationListItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.donation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonationListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken straight from the root by a cast, so it cannot be missing; only the divider lookup
      // can lead to the throw below.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new DonationListItemBinding((LinearLayout) rootView, divider, linearLayout);
    }
    // Reached only when the divider is absent, so the message always names R.id.divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
