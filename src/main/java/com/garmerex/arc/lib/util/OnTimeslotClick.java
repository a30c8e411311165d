/*
 * Callback for a timeslot click, passing the timeslot and its drive.
 */
package com.garmerex.arc.lib.util;

import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;

public interface OnTimeslotClick
{
    void onTimeslotClick(Timeslot timeslot, Drive drive);
}
