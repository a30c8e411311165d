/*
 * Shows a timeslot's formatted time and, where the layout has a text_donation_type view, a
 * localised line naming the donation type.
 */
package com.garmerex.arc.view.holder;

import android.view.View;
import android.widget.TextView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

public class TimeslotResultHolder extends Holder<Timeslot> {
    private final TextView time;

    public TimeslotResultHolder(View view) {
        super(view);
        time = view.findViewById(R.id.timeslot);
    }

    @Override
    public void populate(Timeslot timeslot) {
        // Binding without a donation type clears any type text left from an earlier bind.
        populate(timeslot, null);
    }

    public void populate(Timeslot timeslot, DonationType donationType) {
        time.setText(timeslot.getTime().getFormattedTime());
        TextView typeTextView = itemView.findViewById(R.id.text_donation_type);
        // Layouts without text_donation_type skip this step. The type's display name is localised
        // first and then placed into the TYPE placeholder.
        if (typeTextView != null) {
            if (donationType == null) {
                typeTextView.setText("");
            } else {
                String typeName = LocalisationHelper.localise(donationType.getDisplayName());
                typeTextView.setText(LocalisationHelper.localise("_SCHEDULING_DRIVE_GIVE_BLOOD_TYPE",
                    new Mapping("TYPE", typeName)));
            }

        }
    }
}
