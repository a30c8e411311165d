/*
 * RecyclerView adapter that shows one row per pair of a note and its donation. Each row holder is
 * created with the shared analytics manager, and binding hands the pair at that position to the
 * holder's populate method.
 */
package com.garmerex.arc.lib.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.data.notes.NoteEntity;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.arc.view.holder.DonationNoteViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DonationNotesAdapter extends RecyclerView.Adapter<DonationNoteViewHolder> {

	private List<Pair<NoteEntity, Donation>> notes = new ArrayList<>();
	final AnalyticsManager analyticsManager;

	public List<Pair<NoteEntity, Donation>> getNotes() {
		return notes;
	}

	public DonationNotesAdapter(AnalyticsManager analyticsManager, List<Pair<NoteEntity, Donation>> notes) {
		this.analyticsManager = analyticsManager;
		// The given list replaces the empty default and is kept by reference, so row count and
		// binding follow that same list object, which getNotes also returns.
		this.notes = notes;
	}

	@NonNull
	@Override
	public DonationNoteViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
		return new DonationNoteViewHolder(viewGroup, analyticsManager);
	}

	@Override
	public void onBindViewHolder(@NonNull DonationNoteViewHolder holder, int position) {
		holder.populate(notes.get(position));
	}

	@Override
	public int getItemCount() {
		return notes.size();
	}
}
