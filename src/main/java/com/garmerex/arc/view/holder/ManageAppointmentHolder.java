/*
 * Renders one booked appointment into a DriveView: date and time, a time-of-day label, state and
 * postal code, place name with address, and donation type. Each part is set only when its source
 * is non-null, so a recycled holder keeps the earlier values for any missing part. A null
 * appointment shows a short toast instead. The constructor injects the views itself.
 */
package com.garmerex.arc.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.lib.util.Views;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.view.DriveView;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

@Views.Injectable
public class ManageAppointmentHolder extends Holder<Appointment> {

    @Views.InjectView(R.id.drive_holder) private DriveView driveView;

    public ManageAppointmentHolder(View v) {
        super(v);

        Views.inject(this, v);
    }

    @Override
    public void populate(Appointment appointment) {
        if(appointment != null) {
            if(appointment.getTimestamp() != null) {
                // The title reads "date, time", and "- -" stands in for either part when it is
                // empty.
                driveView.setTitleText(String.format("%s, %s",
                        TextUtils.isEmpty(appointment.getTimestamp().getFormattedDate()) ? "- -" : appointment.getTimestamp().getFormattedDate(),
                        TextUtils.isEmpty(appointment.getTimestamp().getFormattedTime()) ? "- -" : appointment.getTimestamp().getFormattedTime()));

                // The 24-hour time string selects a time range, whose display name and icon label
                // the slot.
                TimeUtils timeUtils = TimeUtils.getTimeRange(appointment.getTimestamp().getTime24Format());
                driveView.setTime(timeUtils.getDisplayName(), timeUtils.getIcon());
            }

            if(appointment.getAddress() != null) {
                Address_v4 address = appointment.getAddress();
                // This starts as the localised failure text and is replaced by the commaLine
                // string of state and postal code only when both are non-empty.
                String ad = LocalisationHelper.localise("_STORM_FAILED_ERROR");

                if (!TextUtils.isEmpty(address.getState())
                        && !TextUtils.isEmpty(address.getPostalCode())) {
                    ad = itemView.getContext().getString(R.string.commaLine,  address.getState(),
                            address.getPostalCode());
                }

                driveView.setLocation(ad,
                        R.drawable.ic_location);

                // The body is the name and the formatted address on two lines. It is set only
                // inside the address check, so an appointment without an address never gets body
                // text.
                if(appointment.getName() != null) {
                    driveView.setBodyText(String.format("%s\n%s",
                            TextUtils.isEmpty(appointment.getName()) ? "- -" : appointment.getName(),
                            !TextUtils.isEmpty(appointment.getAddress().getFormattedAddress()) ? appointment.getAddress().getFormattedAddress() : "- -"));
                }
            }
            if (appointment.getType() != null) {
                DonationType donationType = appointment.getType();

                driveView.setDonationType(donationType.getDisplayName(), donationType.getIcon());
            }
        } else {
            Toast.makeText(
                    itemView.getContext(),
                    LocalisationHelper.localise("_MANAGE_APPOINTMENTS_LOADING_FAILED"),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
