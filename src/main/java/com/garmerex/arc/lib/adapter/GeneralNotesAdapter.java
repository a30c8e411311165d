/*
 * RecyclerView adapter for notes that binds each note together with a collapsed flag. The flag is
 * set when the note falls on the same local calendar day as the note just above it, which lets the
 * holder show notes grouped by day.
 */
package com.garmerex.arc.lib.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.data.notes.NoteEntity;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.view.holder.GeneralNoteViewHolder;

import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

public class GeneralNotesAdapter extends RecyclerView.Adapter<GeneralNoteViewHolder> {

	private final AnalyticsManager analyticsManager;
	private List<NoteEntity> notes;

	public List<NoteEntity> getNotes() {
		return notes;
	}

	public GeneralNotesAdapter(AnalyticsManager analyticsManager, List<NoteEntity> notes) {
		this.analyticsManager = analyticsManager;
		this.notes = notes;
	}

	@NonNull
	@Override
	public GeneralNoteViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
		return new GeneralNoteViewHolder(viewGroup, analyticsManager);
	}

	@Override
	public void onBindViewHolder(@NonNull GeneralNoteViewHolder holder, int position) {
		// The first row has no predecessor and is never collapsed. For later rows, both createdAt
		// values are read as epoch milliseconds and turned into dates in the device's default
		// zone. Notes at 23:00 and at 08:00 the next day stay separate, while notes at 09:00 and
		// 18:00 on one day collapse.
		boolean collapsed = false;
		if (position >= 1) {
			LocalDate previousItem = Instant.ofEpochMilli(notes.get(position - 1).getCreatedAt()).atZone(ZoneId.systemDefault()).toLocalDate();
			LocalDate thisItem = Instant.ofEpochMilli(notes.get(position).getCreatedAt()).atZone(ZoneId.systemDefault()).toLocalDate();
			collapsed = thisItem.isEqual(previousItem);
		}
		holder.populate(notes.get(position), collapsed);
	}

	@Override
	public int getItemCount() {
		return notes.size();
	}


}
