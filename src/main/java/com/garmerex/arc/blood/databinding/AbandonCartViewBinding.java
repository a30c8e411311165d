/*
 * Wraps the abandon_cart_view layout, whose root is a CardView holding one Button. Both inflate
 * overloads end in bind, which looks up the button by id and builds the wrapper. A caller can then
 * reach the root and the button without doing its own lookups.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class AbandonCartViewBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, cast to CardView; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button abandonCartHelpButton;

  private AbandonCartViewBinding(@NonNull CardView rootView,
      @NonNull Button abandonCartHelpButton) {
    this.rootView = rootView;
    this.abandonCartHelpButton = abandonCartHelpButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AbandonCartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbandonCartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params here.
    // Attaching is done by hand below, so bind still receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.abandon_cart_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbandonCartViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.abandon_cart_help_button;
      Button abandonCartHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (abandonCartHelpButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, for example when bind is
      // given a view from some other layout.
      return new AbandonCartViewBinding((CardView) rootView, abandonCartHelpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
