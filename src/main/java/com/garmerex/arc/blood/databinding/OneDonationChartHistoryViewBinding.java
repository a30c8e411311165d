/*
 * Binds the one-donation chart history layout, rooted in a NestedScrollView, to two CellView rows
 * and to two nested bindings for child layouts. inflate delegates to bind, which finds each child
 * by id in order and throws a NullPointerException naming the first id it cannot find. For
 * empty_view and health_assessments_card_empty_state, bind looks up a plain View and passes it to
 * the matching binding class's bind. Callers therefore reach those views through
 * EmptyScheduleViewBinding and ItemHealthAssessmentsCardBinding, not directly.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;

public final class OneDonationChartHistoryViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CellView callRedcross;

  @NonNull
  public final CellView emailRedcross;

  /**
   * Wraps the empty_view child found in bind. It holds a binding, not the view itself.
   */
  @NonNull
  public final EmptyScheduleViewBinding emptyView;

  @NonNull
  public final ItemHealthAssessmentsCardBinding healthAssessmentsCardEmptyState;

  private OneDonationChartHistoryViewBinding(@NonNull NestedScrollView rootView,
      @NonNull CellView callRedcross, @NonNull CellView emailRedcross,
      @NonNull EmptyScheduleViewBinding emptyView,
      @NonNull ItemHealthAssessmentsCardBinding healthAssessmentsCardEmptyState) {
    this.rootView = rootView;
    this.callRedcross = callRedcross;
    this.emailRedcross = emailRedcross;
    this.emptyView = emptyView;
    this.healthAssessmentsCardEmptyState = healthAssessmentsCardEmptyState;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OneDonationChartHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneDonationChartHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters. Attaching is done separately below.
    View root = inflater.inflate(R.layout.one_donation_chart_history_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneDonationChartHistoryViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported below.
    int id;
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

      id = R.id.empty_view;
      // Fetched as a plain View because its typed fields come from the nested binding built next.
      // Only its presence is checked here.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before the next lookup. If this nested bind throws, the health assessments card is
      // never looked up.
      EmptyScheduleViewBinding binding_emptyView = EmptyScheduleViewBinding.bind(emptyView);

      id = R.id.health_assessments_card_empty_state;
      View healthAssessmentsCardEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (healthAssessmentsCardEmptyState == null) {
        break missingId;
      }
      // Built from the located view, so callers reach the card's children through this object's
      // fields.
      ItemHealthAssessmentsCardBinding binding_healthAssessmentsCardEmptyState = ItemHealthAssessmentsCardBinding.bind(healthAssessmentsCardEmptyState);

      // The NestedScrollView cast comes last, so a wrong root type shows up only after every child
      // and nested binding has been resolved.
      return new OneDonationChartHistoryViewBinding((NestedScrollView) rootView, callRedcross,
          emailRedcross, binding_emptyView, binding_healthAssessmentsCardEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
