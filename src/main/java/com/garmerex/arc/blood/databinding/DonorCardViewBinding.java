/*
 * Binds the donor card screen, whose root is a CoordinatorLayout: inflate reads
 * R.layout.donor_card_view, and bind resolves nine child views into final public fields, including
 * a FrameLayout fragment holder and a ButtonCardView. bind checks the views in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find, so a returned instance has
 * every field set. Nothing is stored besides these references and the root.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.ButtonCardView;

public final class DonorCardViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final TextView done;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final TextView historyButton;

  @NonNull
  public final TextView overviewButton;

  @NonNull
  public final RelativeLayout switchContainer;

  @NonNull
  public final ImageButton switchView;

  @NonNull
  public final ButtonCardView walletCard;

  /**
   * Assigns the references bind has already checked; being private, it is reached only from bind.
   */
  private DonorCardViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout containerContent,
      @NonNull TextView done, @NonNull FrameLayout fragmentHolder,
      @NonNull TextView historyButton, @NonNull TextView overviewButton,
      @NonNull RelativeLayout switchContainer, @NonNull ImageButton switchView,
      @NonNull ButtonCardView walletCard) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.containerContent = containerContent;
    this.done = done;
    this.fragmentHolder = fragmentHolder;
    this.historyButton = historyButton;
    this.overviewButton = overviewButton;
    this.switchContainer = switchContainer;
    this.switchView = switchView;
    this.walletCard = walletCard;
  }

  /**
   * Returns the root as a CoordinatorLayout, the narrower type that the cast in bind guarantees.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonorCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonorCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off so the inflater returns this layout's root, not the parent, which is what
    // bind must receive; the parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.donor_card_view, parent, false);
    // attachToParent true needs a non-null parent; a null one is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonorCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break carries the failing ID out; for example, a
    // missing switch_view exits with id set to R.id.switch_view after the seven earlier views were
    // found. A found view of the wrong class fails with ClassCastException at the assignment
    // instead.
    missingId: {
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.history_button;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.overview_button;
      TextView overviewButton = ViewBindings.findChildViewById(rootView, id);
      if (overviewButton == null) {
        break missingId;
      }

      id = R.id.switch_container;
      RelativeLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      id = R.id.switch_view;
      ImageButton switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.wallet_card;
      ButtonCardView walletCard = ViewBindings.findChildViewById(rootView, id);
      if (walletCard == null) {
        break missingId;
      }

      // Reached only when all nine views are present; rootView must itself be a CoordinatorLayout
      // for the cast to succeed.
      return new DonorCardViewBinding((CoordinatorLayout) rootView, bottomSheet, containerContent,
          done, fragmentHolder, historyButton, overviewButton, switchContainer, switchView,
          walletCard);
    }
    // getResourceName gives the ID's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
