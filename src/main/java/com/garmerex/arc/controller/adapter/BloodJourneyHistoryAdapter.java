/*
 * RecyclerView adapter that lists journeys. Each row is a BloodJourneyViewHolder built with the
 * shared analytics manager and filled through populate.
 */
package com.garmerex.arc.controller.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.model.models.Journey;
import com.garmerex.arc.view.holder.BloodJourneyViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BloodJourneyHistoryAdapter extends RecyclerView.Adapter<BloodJourneyViewHolder> {

    private final List<Journey> items = new ArrayList<>();
    private final AnalyticsManager analyticsManager;

    public BloodJourneyHistoryAdapter(final AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    public List<Journey> getItems() {
        // Returns the live backing list, so changes made through it alter what the adapter shows.
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final BloodJourneyViewHolder holder, int position) {
        holder.populate(items.get(position));
    }

    @NonNull
    @Override
    public BloodJourneyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new BloodJourneyViewHolder(parent, analyticsManager);
    }

    /**
     * Replaces the contents but sends no change notification. The caller must notify the adapter
     * for the list to redraw. A null collection throws at addAll.
     */
    public void setItems(Collection<Journey> items) {
        this.items.clear();
        this.items.addAll(items);
    }
}
