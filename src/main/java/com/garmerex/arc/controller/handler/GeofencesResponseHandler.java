/*
 * Parses a geofence reply, a JSON array, into GeofenceModel objects for the attached Response. The
 * constructor seeds an empty list, so getGeofenceModelList returns an empty list before any reply
 * is parsed. onSuccess logs and swallows parse failures. onFinish defers until a Response is
 * attached and delivers the list on 2xx when it is non-null, or the stored error in every other
 * case. It then removes its key from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.geofence.GeofenceModel;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GeofencesResponseHandler extends ResponseHandler {

    private List<GeofenceModel> geofenceModelList;

    public GeofencesResponseHandler() {
        geofenceModelList = new ArrayList<>();
    }

    public List<GeofenceModel> getGeofenceModelList() {
        return geofenceModelList;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        // A parse failure is only logged, so the list keeps its earlier value (the empty seed on a
        // first call), and a 2xx reply is still delivered with it.
        try {
            Type t = new TypeToken<ArrayList<GeofenceModel>>() {
            }.getType();
            geofenceModelList = GsonHelper.getBuilder().fromJson(getContent(), t);
        } catch (Exception e) {
            Debug.out(e);
        }
    }

    @Override
    public void onFinish() {
        boolean err = false;
        switch (getConnectionInfo().responseCode / 100) {
            case 2:
                break;
            default:
                err = true;
                break;
        }
        if (getResponse() == null) {
            ResponseHandler.OnFragmentAttachedListener onFragmentAttachedListener = new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(com.garmerex.arc.controller.handler.Response response) {
                    GeofencesResponseHandler.this.onFinish();
                }
            };
            setOnFragmentAttachedListener(onFragmentAttachedListener);
        } else {
            super.onFinish();
            if (!err && geofenceModelList != null) {
                getResponse().handleResponse(geofenceModelList, false, getResponseKey());
            } else {
                getResponse().handleError(error);
            }
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
