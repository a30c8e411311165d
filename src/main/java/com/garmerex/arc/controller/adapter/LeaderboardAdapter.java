/*
 * Shows Team entries in a RecyclerView through LeaderboardHolderPopulate holders and reports a
 * tapped row's Team to the OnListItemClick given at construction. The adapter keeps the caller's
 * list itself, so addTeamsToTheList and clearTeamList change that same list and then redraw
 * everything.
 */
package com.garmerex.arc.controller.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.lib.util.OnListItemClick;
import com.garmerex.arc.model.models.Team;
import com.garmerex.arc.view.holder.LeaderboardHolderPopulate;

import java.util.ArrayList;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardHolderPopulate> {

    private final OnListItemClick onListItemClickListener;
    private final ArrayList<Team> teamList;

    public ArrayList<Team> getTeamList() { return teamList; }

    public LeaderboardAdapter(OnListItemClick onListItemClickInstance, final ArrayList<Team> teamList) {
        onListItemClickListener = onListItemClickInstance;
        // Stored by reference, not copied. A null list gives a count of zero, but adding or
        // clearing would then throw.
        this.teamList = teamList;
    }

    @Override
    public LeaderboardHolderPopulate onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LeaderboardHolderPopulate(viewGroup);
    }

    @Override
    public void onBindViewHolder(final LeaderboardHolderPopulate leaderboardHolder, int i) {

        leaderboardHolder.populate(teamList.get(i)); //Binding view holder

        //Setting Item Click Listener
        leaderboardHolder.itemView.setOnClickListener(view -> {
            // The position is read at click time instead of using the bind index, so a row that
            // has moved still reports its current Team. NO_POSITION, which RecyclerView returns
            // while the holder is detached or awaiting layout, is ignored.
            int position = leaderboardHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            onListItemClickListener.onItemClick(teamList.get(position));
        });

    }

    @Override public int getItemCount() {
        return (null == teamList) ? 0 : teamList.size();
    }


    /**
     * Appends to the teams already held. The parameter shadows the field, so this.teamList is the
     * target.
     */
    public void addTeamsToTheList(ArrayList<Team> teamList) {
        this.teamList.addAll(teamList);
        notifyDataSetChanged();
    }

    public void clearTeamList() {
        teamList.clear();
        notifyDataSetChanged();
    }

}
