/*
 * Parses a drive search reply, a JSON array, into a list of Drive objects and hands it to the
 * attached Response. onSuccess fills the list. onFinish waits through a fragment-attached listener
 * if no Response exists yet, then delivers one of three things: the list, the stored error for a
 * non-2xx status, or a NullContentError when the status was 2xx but nothing was parsed. Finally it
 * removes its key from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.Drive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DriveSearchResponseHandler extends ResponseHandler {

    private ArrayList<Drive> drives;

    @Override
    public void onSuccess() {
        super.onSuccess();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Drive
        // objects for each array entry.
        Type t = new TypeToken<ArrayList<Drive>>(){}.getType();
        drives = GsonHelper.getBuilder().fromJson(getContent(), t);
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
                    DriveSearchResponseHandler.this.onFinish();
                }
            });
        } else {
            super.onFinish();
            if (!err && drives != null) {
                getResponse().handleResponse(drives, false, getResponseKey());
            } else if (err == true) {
                getResponse().handleError(error);
            } else {
                getResponse().handleError(new NullContentError());
            }

            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
