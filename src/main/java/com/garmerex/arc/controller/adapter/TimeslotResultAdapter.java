package com.garmerex.arc.controller.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.util.OnListItemClick;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.arc.view.holder.TimeslotResultHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * List of a drive's timeslots; tapping one hands the timeslot to the click listener. Inline lists
 * (inside a drive result) use the row that also names the donation type.
 */
public class TimeslotResultAdapter extends RecyclerView.Adapter<TimeslotResultHolder> {
    private final OnListItemClick onListItemClick;
    private final boolean inline;
    private final List<Timeslot> items = new ArrayList<>();
    /**
     * May be null until set; it is passed to every row as it stands.
     */
    private DonationType donationType;
    private Runnable onFirstItemLaidOutCallback;

    public TimeslotResultAdapter(OnListItemClick onListItemClick, boolean inline) {
        this.onListItemClick = onListItemClick;
        this.inline = inline;
    }

    /**
     * Copies the timeslots; the caller notifies the adapter of the change.
     */
    public void setItems(List<Timeslot> items) {
        this.items.clear();
        // The list must not be null; rows already shown change only after the caller notifies.
        this.items.addAll(items);
    }

    public void setDonationType(DonationType donationType) {
        this.donationType = donationType;
    }

    /**
     * Runs once, after the first row has been attached and laid out.
     */
    public void setOnFirstItemLaidOutCallback(Runnable onFirstItemLaidOutCallback) {
        this.onFirstItemLaidOutCallback = onFirstItemLaidOutCallback;
    }

    @NotNull
    @Override
    public TimeslotResultHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        // All rows of one adapter share a layout, so viewType is not used.
        int layout = inline ? R.layout.timeslot_list_item_inline : R.layout.timeslot_list_item;
        return new TimeslotResultHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NotNull TimeslotResultHolder viewHolder, int position) {
        final Timeslot timeslot = items.get(position);
        viewHolder.populate(timeslot, donationType);
        // Set on each bind, so the tap reports the timeslot now bound to this row.
        viewHolder.itemView.setOnClickListener(v -> {
            if (onListItemClick != null) {
                onListItemClick.onItemClick(timeslot);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NotNull TimeslotResultHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        // Only row 0 triggers it; if no row 0 is ever attached, as with an empty list, it never
        // runs.
        if (onFirstItemLaidOutCallback != null && viewHolder.getBindingAdapterPosition() == 0) {
            // Posted so it runs after the layout pass that attached the row.
            viewHolder.itemView.post(onFirstItemLaidOutCallback);
            // Cleared so that row 0 attached again after scrolling does not run it twice.
            onFirstItemLaidOutCallback = null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
