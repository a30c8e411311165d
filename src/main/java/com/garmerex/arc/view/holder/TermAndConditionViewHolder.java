/*
 * Shows one term's title and, on tap, sends the caller-supplied TrackAction through the
 * AnalyticsManager given to the constructor. It then opens TermsAndConditionBottomSheetActivity
 * with the term attached.
 */
package com.garmerex.arc.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garmerex.arc.blood.TermsAndConditionBottomSheetActivity;
import com.garmerex.arc.blood.databinding.TermAndConditionItemViewBinding;
import com.garmerex.arc.lib.TrackAction;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.model.models.TermAndCondition;

public class TermAndConditionViewHolder extends ViewBindingViewHolder<TermAndConditionItemViewBinding> {
    private final AnalyticsManager analyticsManager;

    public TermAndConditionViewHolder(@NonNull ViewGroup viewGroup, final AnalyticsManager analyticsManager) {
        super(inflateBinding(viewGroup, TermAndConditionItemViewBinding.class));
        this.analyticsManager = analyticsManager;
    }

    public void populate(TermAndCondition termAndCondition, TrackAction onClickTrackAction) {
        binding.cellTitle.setText(termAndCondition.getTitle());
        // The listener captures this bind's term and TrackAction. Rebinding a recycled holder
        // replaces both, and the term travels under the "bundle_reminder" extra.
        itemView.setOnClickListener(v -> {
            Context context = v.getContext();

            onClickTrackAction.sendEvent(analyticsManager);

            Intent intent = new Intent(context, TermsAndConditionBottomSheetActivity.class);
            intent.putExtra("bundle_reminder", termAndCondition);
            context.startActivity(intent);
        });
    }
}
