/*
 * Fetches timeslots for a given Drive, keeps only those with open places and hands them to the
 * attached Response. The Drive passed to the constructor is kept so callers can read it back
 * through getDrive. onSuccess parses the array and strips entries whose availability is zero or
 * less. onFinish defers itself until a Response is attached and substitutes a single walk-in slot
 * when filtering left nothing. It then delivers the list or the stored error and removes its key
 * from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public class DriveTimeslotResponseHandler extends ResponseHandler {

    private ArrayList<Timeslot> timeslots;
    private Drive drive;

    public Drive getDrive() {
        return drive;
    }

    public DriveTimeslotResponseHandler(Drive drive) {
        this.drive = drive;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        Type t = new TypeToken<ArrayList<Timeslot>>(){}.getType();
        // A null content leaves timeslots null, which onFinish reports as an error.
        timeslots = GsonHelper.getBuilder().fromJson(getContent(), t);
        if (timeslots == null)
            return;

        // Remove if no availability
        Iterator<Timeslot> iterator = timeslots.iterator();
        while (iterator.hasNext()) {
            // Removal goes through the iterator so the list can shrink while it is being walked;
            // for availabilities 3, 0 and -1, only the first entry stays.
            if (iterator.next().getAvailability() <= 0)
                iterator.remove();
        }
    }

    @Override
    public void onFinish() {
        boolean err = false;
        switch (getConnectionInfo().responseCode / 100) {
            case 2: break;
            default: err = true; break;
        }
        if (getResponse() == null) {
            setOnFragmentAttachedListener(new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(Response response) {
                    DriveTimeslotResponseHandler.this.onFinish();
                }
            });
        } else {
            super.onFinish();
            if (!err && timeslots != null) {
                // Add the Walk-in time-slot if no other available
                if (timeslots.size() == 0) {
                    timeslots.add(new Timeslot.Walkin());
                }

                getResponse().handleResponse(timeslots, false, getResponseKey());
            } else if (timeslots == null) {
                getResponse().handleError(error);
            }
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
