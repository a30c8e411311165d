/*
 * Binds the donation_list_view layout: a FrameLayout root holding a RecyclerView list with its
 * container, a disclaimer, a loading indicator, a snackbar placeholder and an included empty-state
 * layout. inflate builds the tree, and bind resolves each child by id in a fixed order, stopping
 * with a NullPointerException at the first one missing. The empty state is exposed through its own
 * EmptyDonationHistoryViewBinding rather than as a plain View, so its inner views come from that
 * nested binding.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DisclaimerView;

public final class DonationListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DisclaimerView disclaimerView;

  /**
   * A nested binding, built from the view with id empty_view; use its getRoot to reach the
   * included view itself.
   */
  @NonNull
  public final EmptyDonationHistoryViewBinding emptyView;

  @NonNull
  public final LinearLayout listDonationContainer;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout loadingIndicator;

  /**
   * Typed as a LinearLayout found by id; this class only hands it out and puts nothing in it.
   */
  @NonNull
  public final LinearLayout snackbarPlaceholder;

  /**
   * Private, so every instance comes from bind with all arguments already checked non-null.
   */
  private DonationListViewBinding(@NonNull FrameLayout rootView,
      @NonNull DisclaimerView disclaimerView, @NonNull EmptyDonationHistoryViewBinding emptyView,
      @NonNull LinearLayout listDonationContainer, @NonNull RecyclerView listView,
      @NonNull RelativeLayout loadingIndicator, @NonNull LinearLayout snackbarPlaceholder) {
    this.rootView = rootView;
    this.disclaimerView = disclaimerView;
    this.emptyView = emptyView;
    this.listDonationContainer = listDonationContainer;
    this.listView = listView;
    this.loadingIndicator = loadingIndicator;
    this.snackbarPlaceholder = snackbarPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonationListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attaching stays manual; attachToParent
    // set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.donation_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonationListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last id tried, so a break leaves the failing one in place for the message; for
    // example, a missing list_view leaves R.id.list_view.
    missingId: {
      id = R.id.disclaimer_view;
      DisclaimerView disclaimerView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Fetched as a plain View, because it is wrapped into its binding straight away.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside it occurs before
      // the later ids are checked.
      EmptyDonationHistoryViewBinding binding_emptyView = EmptyDonationHistoryViewBinding.bind(emptyView);

      id = R.id.list_donation_container;
      LinearLayout listDonationContainer = ViewBindings.findChildViewById(rootView, id);
      if (listDonationContainer == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      RelativeLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.snackbar_placeholder;
      LinearLayout snackbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPlaceholder == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup has succeeded, so a wrong root type
      // is reported as ClassCastException, not as a missing view.
      return new DonationListViewBinding((FrameLayout) rootView, disclaimerView, binding_emptyView,
          listDonationContainer, listView, loadingIndicator, snackbarPlaceholder);
    }
    // getResourceName converts the failing id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
