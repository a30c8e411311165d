/*
 * Lists Team search results in a RecyclerView with TeamSearchHolderPopulate holders and passes a
 * tapped row's Team to the OnListItemClick given at construction. updateTeamList and clearTeamList
 * edit the caller-supplied list in place and redraw the whole list, so whoever passed the list
 * sees the same contents.
 */
package com.garmerex.arc.controller.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.lib.util.OnListItemClick;
import com.garmerex.arc.model.models.Team;
import com.garmerex.arc.view.holder.TeamSearchHolderPopulate;

import java.util.ArrayList;

public class TeamSearchAdapter extends RecyclerView.Adapter<TeamSearchHolderPopulate> {

    private final OnListItemClick onListItemClickInstance;
    private final ArrayList<Team> teamList;

    public ArrayList<Team> getTeamList() { return teamList; }

    public TeamSearchAdapter(OnListItemClick onListItemClickInstance, final ArrayList<Team> teamList) {
        this.onListItemClickInstance = onListItemClickInstance;
        this.teamList = teamList;
    }

    /**
     * Clears before copying. Passing the adapter's own list (getTeamList()) here would empty it
     * first and leave it empty.
     */
    public void updateTeamList(ArrayList<Team> teams){
        this.teamList.clear();
        this.teamList.addAll(teams);
        notifyDataSetChanged();
    }

    public void clearTeamList() {
        teamList.clear();
        notifyDataSetChanged();
    }

    @Override
    public TeamSearchHolderPopulate onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TeamSearchHolderPopulate(viewGroup);
    }

    @Override
    public void onBindViewHolder(final TeamSearchHolderPopulate teamSearchViewHolder, int i) {

        teamSearchViewHolder.populate(teamList.get(i)); //Binding view holder

        //Setting Item Click Listener
        teamSearchViewHolder.itemView.setOnClickListener(view -> {
            // Reads the current position at click time so moved rows map to the right Team.
            // NO_POSITION from a detached or pending holder is ignored.
            int position = teamSearchViewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            onListItemClickInstance.onItemClick(teamList.get(position));
        });
    }

    @Override public int getItemCount() {
        return (null == teamList) ? 0 : teamList.size();
    }
}
