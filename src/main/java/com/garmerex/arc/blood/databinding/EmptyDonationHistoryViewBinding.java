/*
 * Wraps the empty donation-history layout: inflate builds the tree, and bind collects the two
 * contact cells, the nested schedule block and the no-donation container into one object. It
 * throws on the first id it cannot find. The root LinearLayout is also exposed as emptyView, so
 * that field and getRoot() refer to the same view. Lookups run in a fixed order, which decides
 * which id the error names when several are absent.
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
import com.garmerex.arc.view.CellView;

public final class EmptyDonationHistoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CellView callRedcross;

  @NonNull
  public final CellView emailRedcross;

  @NonNull
  public final EmptyScheduleViewBinding emptyScheduleView;

  /**
   * Same object as the root; bind sets it by casting rather than by lookup.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout noDonationView;

  private EmptyDonationHistoryViewBinding(@NonNull LinearLayout rootView,
      @NonNull CellView callRedcross, @NonNull CellView emailRedcross,
      @NonNull EmptyScheduleViewBinding emptyScheduleView, @NonNull LinearLayout emptyView,
      @NonNull LinearLayout noDonationView) {
    this.rootView = rootView;
    this.callRedcross = callRedcross;
    this.emailRedcross = emailRedcross;
    this.emptyScheduleView = emptyScheduleView;
    this.emptyView = emptyView;
    this.noDonationView = noDonationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDonationHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDonationHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater, so bind receives the inflated root;
    // parent must then be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_donation_history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDonationHistoryViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // id holds the last id tried, so a break leaves it pointing at the absent view. For example,
    // if call_redcross exists but email_redcross does not, the message names email_redcross.
    missingId: {
      id = R.id.call_redcross;
      CellView callRedcross = ViewBindings.findChildViewById(rootView, id);
      if (callRedcross == null) {
        break missingId;
      }

      id = R.id.email_redcross;
      CellView emailRedcross = ViewBindings.findChildViewById(rootView, id);
      if (emailRedcross == null) {
        break missingId;
      }

      id = R.id.empty_schedule_view;
      View emptyScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleView == null) {
        break missingId;
      }
      // The nested bind throws on its own missing children before no_donation_view is checked.
      EmptyScheduleViewBinding binding_emptyScheduleView = EmptyScheduleViewBinding.bind(emptyScheduleView);

      LinearLayout emptyView = (LinearLayout) rootView;

      id = R.id.no_donation_view;
      LinearLayout noDonationView = ViewBindings.findChildViewById(rootView, id);
      if (noDonationView == null) {
        break missingId;
      }

      return new EmptyDonationHistoryViewBinding((LinearLayout) rootView, callRedcross, emailRedcross,
          binding_emptyScheduleView, emptyView, noDonationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
