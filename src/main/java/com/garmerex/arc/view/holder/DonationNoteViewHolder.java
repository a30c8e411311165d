/*
 * Fills a notes-list row from a note paired with its donation, showing the donation's formatted
 * date as a header, the note text, and the donation type's name and icon. Tapping the row sends a
 * view-note track action and opens NoteActivity for that donation.
 */
package com.garmerex.arc.view.holder;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.garmerex.arc.blood.NoteActivity;
import com.garmerex.arc.blood.databinding.DonationNoteItemViewBinding;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.notes.NoteEntity;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.model.models.Donation;

public class DonationNoteViewHolder extends ViewBindingViewHolder<DonationNoteItemViewBinding> {

    private final AnalyticsManager analyticsManager;

    public DonationNoteViewHolder(ViewGroup parent, AnalyticsManager analyticsManager) {
        super(inflateBinding(parent, DonationNoteItemViewBinding.class));
        // A null analytics manager is rejected with NullPointerException after the binding is
        // inflated, because the row's click handler relies on it.
        if (analyticsManager == null) {
            throw new NullPointerException("analyticsManager is marked non-null but is null");
        }
        this.analyticsManager = analyticsManager;
    }

    /**
     * first is the note and second is the donation, and both are dereferenced without checks.
     */
    public void populate(Pair<NoteEntity, Donation> noteEntityDonationPair) {
        binding.dateHeader.setText(noteEntityDonationPair.second.getTimestamp().getFormattedDate());
        binding.noteText.setText(noteEntityDonationPair.first.getNoteText());

        DonationType donationType = noteEntityDonationPair.second.getType();
        binding.donationType.setText(donationType.getDisplayName());
        binding.donationTypeIcon.setImageResource(donationType.getIcon());

        itemView.setOnClickListener(view -> {
            analyticsManager.sendTrackAction("click:view-note", "rcbapp:notes:donations", "rcbapp:notes", "click:view-note");
            Intent intent = NoteActivity.getIntent(view.getContext(), noteEntityDonationPair.second, true);
            view.getContext().startActivity(intent);
        });
    }
}
