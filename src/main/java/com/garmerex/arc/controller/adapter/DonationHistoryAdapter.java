/*
 * RecyclerView adapter for donation history rows, with an optional progress row in the last
 * position. Display flags, info-button configs and tracking actions are copied into each
 * DonationHistoryHolder when it is created. Changing them later affects only holders created
 * afterwards, not recycled ones. updateDonationIdsWithNotes syncs each row's note flag and redraws
 * only the rows that changed.
 */
package com.garmerex.arc.controller.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.contentdrawer.ContentDrawerConfig;
import com.garmerex.arc.lib.TrackAction;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.view.holder.DonationHistoryHolder;
import com.garmerex.arc.view.holder.DonationHistoryHolder.ShowReschedulingMode;
import com.garmerex.arc.view.holder.DonationHistoryHolder.ViewModel;
import com.garmerex.arc.view.holder.Holder;
import com.garmerex.arc.view.holder.ProgressDonationHistoryHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class DonationHistoryAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * getItemViewType returns these values, and onCreateViewHolder uses them to pick the layout.
     */
    private int VIEW_TYPE_LOADING = 0;
    private int VIEW_TYPE_NORMAL = 1;

    final UserManager userManager;
    /**
     * When true, the last item is shown with the progress layout instead of as a donation.
     */
    private boolean isLoaderVisible = false;
    private ShowReschedulingMode showReschedulingMode = ShowReschedulingMode.SHOW_AS_ROW;
    private boolean showDate = true;
    private boolean showDivider = true;
    private boolean showCovidResult = false;
    private boolean showSickleResult = false;
    private ContentDrawerConfig plateletInfoButtonConfig = null;
    private ContentDrawerConfig a1cInfoButtonConfig = null;
    private TrackAction addNoteOnClickTrackAction = null;
    private TrackAction viewNoteOnClickTrackAction = null;
    private TrackAction covidOnClickTrackAction = null;
    private TrackAction sickleOnClickTrackAction = null;
    private List<ViewModel> items = new ArrayList<>(1);

    final AnalyticsManager analyticsManager;

    public ShowReschedulingMode getShowReschedulingMode() {
        return showReschedulingMode;
    }

    public void setShowReschedulingMode(final ShowReschedulingMode showReschedulingMode) {
        this.showReschedulingMode = showReschedulingMode;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(final boolean showDate) {
        this.showDate = showDate;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(final boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isShowCovidResult() {
        return showCovidResult;
    }

    public void setShowCovidResult(final boolean showCovidResult) {
        this.showCovidResult = showCovidResult;
    }

    public boolean isShowSickleResult() {
        return showSickleResult;
    }

    public void setShowSickleResult(final boolean showSickleResult) {
        this.showSickleResult = showSickleResult;
    }

    public void setPlateletInfoButtonConfig(final ContentDrawerConfig plateletInfoButtonConfig) {
        this.plateletInfoButtonConfig = plateletInfoButtonConfig;
    }

    public void setA1cInfoButtonConfig(final ContentDrawerConfig a1cInfoButtonConfig) {
        this.a1cInfoButtonConfig = a1cInfoButtonConfig;
    }

    public void setAddNoteOnClickTrackAction(final TrackAction addNoteOnClickTrackAction) {
        this.addNoteOnClickTrackAction = addNoteOnClickTrackAction;
    }

    public void setViewNoteOnClickTrackAction(final TrackAction viewNoteOnClickTrackAction) {
        this.viewNoteOnClickTrackAction = viewNoteOnClickTrackAction;
    }

    public TrackAction getCovidOnClickTrackAction() {
        return covidOnClickTrackAction;
    }

    public void setCovidOnClickTrackAction(final TrackAction covidOnClickTrackAction) {
        this.covidOnClickTrackAction = covidOnClickTrackAction;
    }

    public TrackAction getSickleOnClickTrackAction() {
        return sickleOnClickTrackAction;
    }

    public void setSickleOnClickTrackAction(final TrackAction sickleOnClickTrackAction) {
        this.sickleOnClickTrackAction = sickleOnClickTrackAction;
    }

    @Inject
    public DonationHistoryAdapter(final UserManager userManager, final AnalyticsManager analyticsManager) {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
    }

    /**
     * Copies the given view models into the list and redraws the whole list.
     */
    public void setItems(Collection<ViewModel> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        final View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every setting below is fixed in the holder here and is not reapplied in
        // onBindViewHolder.
        if (viewType == VIEW_TYPE_NORMAL) {
            v = inflater.inflate(R.layout.donation_list_item, parent, false);
            final DonationHistoryHolder holder = new DonationHistoryHolder(userManager, analyticsManager, v);
            holder.setShowReschedulingMode(showReschedulingMode);
            holder.setShowDate(showDate);
            holder.setShowDivider(showDivider);
            holder.setShowCovidResult(showCovidResult);
            holder.setShowSickleResult(showSickleResult);
            holder.setCovidOnClickTrackAction(covidOnClickTrackAction);
            holder.setSickleOnClickTrackAction(sickleOnClickTrackAction);
            holder.setPlateletInfoButtonConfig(plateletInfoButtonConfig);
            holder.setA1cInfoButtonConfig(a1cInfoButtonConfig);
            holder.setAddNoteOnClickTrackAction(addNoteOnClickTrackAction);
            holder.setViewNoteOnClickTrackAction(viewNoteOnClickTrackAction);
            return holder;
        } else {
            // Any type other than normal gets the progress row.
            v = inflater.inflate(R.layout.progress_donation_list_item, parent, false);
            return new ProgressDonationHistoryHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Both holder types receive the same ViewModel at their position.
        holder.populate(items.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Used by RecyclerView only when stable ids are enabled. Equal view models share an id.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 items and the loader visible, position 4 is the loading row and
        // positions 0 to 3 are normal.
        return (position == items.size() - 1
                && isLoaderVisible)
                ? VIEW_TYPE_LOADING
                : VIEW_TYPE_NORMAL;
    }

    /**
     * Removes each matched id from the caller's list, so that list must be modifiable. Each listed
     * id marks at most one row per occurrence. For example, with ids [a] and rows a and b, row a
     * gets a note and row b does not. Only rows whose flag changes are redrawn.
     */
    public void updateDonationIdsWithNotes(List<String> donationIdsWithNotes) {
        for (int i = 0; i < items.size(); i++) {
            ViewModel viewModel = items.get(i);
            boolean hasNote = donationIdsWithNotes.remove(viewModel.getDonation().getId());
            if (hasNote != viewModel.isHasNote()) {
                viewModel.setHasNote(hasNote);
                notifyItemChanged(i);
            }
        }
    }
}
