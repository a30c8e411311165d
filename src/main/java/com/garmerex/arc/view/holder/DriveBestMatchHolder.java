/*
 * Shows a best-match drive in a list row by filling the row's DriveView with the drive and its
 * recommended slot, then passing the sponsor name and click handler along with View.GONE.
 */
package com.garmerex.arc.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.util.OnSponsorClick;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.view.DriveView;

public class DriveBestMatchHolder extends RecyclerView.ViewHolder {

    public DriveBestMatchHolder(View root) {
        super(root);
    }

    public void populate(Drive drive, OnSponsorClick sponsorClick) {
        DriveView itemView = this.itemView.findViewById(R.id.drive_holder);
        itemView.populate(drive, drive.getRecommendedSlot());
        itemView.setSponsorIconName(drive.getSponsorName(), View.GONE);
        itemView.setOnSponsorClickInstance(sponsorClick, View.GONE);
    }
}
