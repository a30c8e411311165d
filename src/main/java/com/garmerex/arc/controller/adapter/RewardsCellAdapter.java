package com.garmerex.arc.controller.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.model.models.rewards.RewardProgress;
import com.garmerex.arc.model.models.rewards.RewardState;
import com.garmerex.arc.model.models.rewards.RewardTier;
import com.garmerex.arc.view.holder.RewardsCellHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * List of reward tiers where each cell's bricks depend on the tier just before it.
 */
public class RewardsCellAdapter extends RecyclerView.Adapter<RewardsCellHolder> {
    private List<RewardTier> items;
    private RewardProgress rewardProgress;

    public void setRewardProgress(final RewardProgress rewardProgress) {
        this.rewardProgress = rewardProgress;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public RewardsCellAdapter(RewardProgress rewardProgress, List<RewardTier> items) {

        this.items = items;
        this.rewardProgress = rewardProgress;
    }

    // Create new views (invoked by the layout manager)
    @NotNull
    @Override
    public RewardsCellHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {

        return new RewardsCellHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reward_cell_item_view, viewGroup, false));
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NotNull RewardsCellHolder viewHolder, int position) {
        RewardTier modelTier = items.get(position);
        RewardState state = rewardProgress.getStateOfTier(modelTier);
        int bricks = rewardProgress.getDonationsUntilNextTier(modelTier);
        // Bricks of the tier just before this one, worked out on every bind, so the order in which
        // cells are bound does not matter.
        int previousBricks = position > 0 ? rewardProgress.getDonationsUntilNextTier(items.get(position - 1)) : 0;
        viewHolder.populate(state, modelTier, previousBricks, bricks, rewardProgress);
        // The first cell has no top divider and the last has no bottom divider; a single-item list
        // only hides the top one.
        if (position == 0) {
            viewHolder.hideTopDivider();
        } else if (position == items.size() - 1) {
            viewHolder.hideBottomDivider();
        }

    }


    @Override
    public long getItemId(int position) {
        // Stable ids come from tier hash codes, so tiers that compare equal share an id.
        return items.get(position).hashCode();
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list counts as empty, but onBindViewHolder still expects a non-null list whenever
        // the count is non-zero.
        return items == null ? 0 : items.size();
    }
}
