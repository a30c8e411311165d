/*
 * Builds the manage_appointment_list_item layout, or wraps an inflated copy, and holds six
 * required child views under a LinearLayout root: a promotion barrier, header and info button, a
 * drive view, a RecyclerView and a terms container. inflate always ends in bind, which checks the
 * ids in a fixed order and throws naming the first missing one. Every field is therefore non-null
 * once an instance exists.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DriveView;

/**
 * A Class to represent a {@link ViewBinding} for the Manage Appointment List Item.
 */
public final class ManageAppointmentListItemBinding implements ViewBinding {

  /**
   * bind casts the given view to LinearLayout; another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Barrier object used for assigning constraints between its related views.
   */
  @NonNull
  public final Barrier barrierPromotion;

  @NonNull
  public final ImageButton buttonPromotionInfo;

  /**
   * Uses the same R.id.drive_holder id as ManageAppointmentViewBinding, but each binding searches
   * only under its own root.
   */
  @NonNull
  public final DriveView driveHolder;

  /**
   * A TextView object that displays the promotion header.
   */
  @NonNull
  public final TextView promotionHeader;

  /**
   * Found under the same root as the other views; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout termsAndCondContainer;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private ManageAppointmentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierPromotion, @NonNull ImageButton buttonPromotionInfo,
      @NonNull DriveView driveHolder, @NonNull TextView promotionHeader,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout termsAndCondContainer) {
    this.rootView = rootView;
    this.barrierPromotion = barrierPromotion;
    this.buttonPromotionInfo = buttonPromotionInfo;
    this.driveHolder = driveHolder;
    this.promotionHeader = promotionHeader;
    this.recyclerView = recyclerView;
    this.termsAndCondContainer = termsAndCondContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAppointmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAppointmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; the manual addView below keeps the item
    // root, not parent, as bind's input.
    View root = inflater.inflate(R.layout.manage_appointment_list_item, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAppointmentListItemBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so that, after a break, it names the missing view.
    int id;
    missingId: {
      id = R.id.barrier_promotion;
      // A Barrier is looked up like any other view, so its absence also aborts the bind.
      Barrier barrierPromotion = ViewBindings.findChildViewById(rootView, id);
      if (barrierPromotion == null) {
        break missingId;
      }

      id = R.id.button_promotion_info;
      ImageButton buttonPromotionInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonPromotionInfo == null) {
        break missingId;
      }

      id = R.id.drive_holder;
      DriveView driveHolder = ViewBindings.findChildViewById(rootView, id);
      if (driveHolder == null) {
        break missingId;
      }

      id = R.id.promotion_header;
      TextView promotionHeader = ViewBindings.findChildViewById(rootView, id);
      if (promotionHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.terms_and_cond_container;
      ConstraintLayout termsAndCondContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondContainer == null) {
        break missingId;
      }

      return new ManageAppointmentListItemBinding((LinearLayout) rootView, barrierPromotion,
          buttonPromotionInfo, driveHolder, promotionHeader, recyclerView, termsAndCondContainer);
    }
    // Converts the stored id to its resource name so the exception message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
