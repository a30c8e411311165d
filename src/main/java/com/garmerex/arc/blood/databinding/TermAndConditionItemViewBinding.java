/*
 * Binds the term_and_condition_item_view layout, whose CardView root also serves as cellContainer
 * and which must contain a cell_title TextView. inflate creates the layout and calls bind, which
 * checks that one child id and throws, naming it, when it is absent.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class TermAndConditionItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind casts the root once for each argument.
   */
  @NonNull
  public final CardView cellContainer;

  @NonNull
  public final TextView cellTitle;

  private TermAndConditionItemViewBinding(@NonNull CardView rootView,
      @NonNull CardView cellContainer, @NonNull TextView cellTitle) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.cellTitle = cellTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TermAndConditionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermAndConditionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so addView below attaches only when asked; attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.term_and_condition_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermAndConditionItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView fails with
      // ClassCastException even when cell_title exists.
      CardView cellContainer = (CardView) rootView;

      id = R.id.cell_title;
      TextView cellTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellTitle == null) {
        break missingId;
      }

      return new TermAndConditionItemViewBinding((CardView) rootView, cellContainer, cellTitle);
    }
    // Reached only when cell_title is absent, since that is the one lookup that can break out; id
    // then holds R.id.cell_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
