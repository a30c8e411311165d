/*
 * RecyclerView adapter for a list of terms and conditions. Each row holder is created with the
 * analytics manager, and each term is bound together with one shared click track action, so every
 * row reports clicks through that same action.
 */
package com.garmerex.arc.lib.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.lib.TrackAction;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.model.models.TermAndCondition;
import com.garmerex.arc.view.holder.TermAndConditionViewHolder;

import java.util.List;

public class TermsAndConditionAdapter extends RecyclerView.Adapter<TermAndConditionViewHolder> {

	private final List<TermAndCondition> termAndConditionList;
	private final TrackAction onTermClickedTrackAction;
	private final AnalyticsManager analyticsManager;

	public List<TermAndCondition> getTermAndConditionList() {
		return termAndConditionList;
	}

	public TermsAndConditionAdapter(List<TermAndCondition> termAndConditionList,
									TrackAction onTermClickedTrackAction,
									AnalyticsManager analyticsManager) {
		// The list is kept by reference and never replaced, so its size at each layout pass sets
		// the row count.
		this.termAndConditionList = termAndConditionList;
		this.onTermClickedTrackAction = onTermClickedTrackAction;
		this.analyticsManager = analyticsManager;
	}

	@NonNull
	@Override
	public TermAndConditionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
		return new TermAndConditionViewHolder(viewGroup, analyticsManager);
	}

	@Override
	public void onBindViewHolder(@NonNull TermAndConditionViewHolder termAndConditionViewHolder, int position) {
		termAndConditionViewHolder.populate(termAndConditionList.get(position), onTermClickedTrackAction);
	}

	@Override
	public int getItemCount() {
		return termAndConditionList.size();
	}
}
