/*
 * Renders one note in a list: an optional date header, an optional title, the note body and a tap
 * action. The caller decides through sameDate whether this row starts a new day, so the header
 * appears only on the first note of each date. Tapping the row sends an analytics action and then
 * opens NoteActivity for the bound note's id.
 */
package com.garmerex.arc.view.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.garmerex.arc.blood.NoteActivity;
import com.garmerex.arc.blood.databinding.GeneralNoteItemViewBinding;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.notes.NoteEntity;
import com.garmerex.arc.lib.manager.AnalyticsManager;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import lombok.NonNull;

public class GeneralNoteViewHolder extends ViewBindingViewHolder<GeneralNoteItemViewBinding> {
    @NonNull
    private final AnalyticsManager analyticsManager;

    public GeneralNoteViewHolder(final ViewGroup parent, @NonNull final AnalyticsManager analyticsManager) {
        super(inflateBinding(parent, GeneralNoteItemViewBinding.class));
        this.analyticsManager = analyticsManager;
    }

    public void populate(NoteEntity noteEntity, boolean sameDate) {
        // When the previous row shares this note's date, the header is hidden. Otherwise it would
        // repeat the same date on every row of that day.
        if (sameDate) {
            binding.dateHeader.setVisibility(View.GONE);
        } else {
            // createdAt is read as epoch milliseconds and converted to a calendar date in the
            // device's default zone. The same note can therefore fall on different dates on
            // devices set to different zones.
            LocalDate date = Instant.ofEpochMilli(noteEntity.getCreatedAt())
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate();
            binding.dateHeader.setText(date.format(DateTimestamp.OUTPUT_FORMAT_FULL));
            binding.dateHeader.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(noteEntity.getNoteTitle())) {
            binding.noteTitle.setText(noteEntity.getNoteTitle());
            binding.noteTitle.setVisibility(View.VISIBLE);
            // With a title shown the body is limited to two lines. Without one it gets three,
            // taking the line the title would have used.
            binding.noteText.setMaxLines(2);
        } else {
            binding.noteTitle.setVisibility(View.GONE);
            binding.noteText.setMaxLines(3);
        }

        if (!TextUtils.isEmpty(noteEntity.getNoteText())) {
            binding.noteText.setText(noteEntity.getNoteText());
            binding.noteText.setVisibility(View.VISIBLE);
        } else {
            binding.noteText.setVisibility(View.GONE);
        }

        // The listener is replaced on every populate call. A recycled holder therefore always
        // opens the note it currently shows, not one it was bound to earlier.
        itemView.setOnClickListener(v -> {
            analyticsManager.sendTrackAction(
                    "click:view-note",
                    "rcbapp:notes:general",
                    "rcbapp:notes",
                    "click:view-note"
            );
            Intent intent = NoteActivity.getIntent(v.getContext(), noteEntity.getNoteId(), true);

            v.getContext().startActivity(intent);
        });
    }
}
