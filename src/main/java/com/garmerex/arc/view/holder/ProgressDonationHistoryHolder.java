/*
 * Holds a donation-history view whose text is localised once, in the constructor, through
 * LocalisationHelper over the whole item view.
 */
package com.garmerex.arc.view.holder;

import android.view.View;

import com.garmerex.arc.model.models.Donation;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

public class ProgressDonationHistoryHolder extends Holder<Donation> {

    public ProgressDonationHistoryHolder(View itemView) {
        super(itemView);
        LocalisationHelper.localise(itemView);
    }

    @Override
    public void populate(Donation object) {
        return;
    }
}
