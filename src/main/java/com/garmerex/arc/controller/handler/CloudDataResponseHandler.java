package com.garmerex.arc.controller.handler;

import android.util.Log;

import com.garmerex.arc.data.CloudData;
import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CloudDataResponseHandler extends ResponseHandler {

    /**
     * This starts out non-null and falls back to an empty instance when parsing fails, so a 2xx
     * response always delivers some CloudData.
     */
    protected CloudData cloudData = new CloudData();

    /**
     * This method is called when the connection is successful
     */
    @Override
    public void onSuccess() {
        super.onSuccess();

        if (getContent() != null) {
            try {
                // A parse failure is logged to Crashlytics and replaced with an empty CloudData
                // instead of failing the request.
                cloudData = GsonHelper.getBuilder().fromJson(getContent(), CloudData.class);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(getClass().getName(), "Failed to load badges, " + e.getMessage());
                cloudData = new CloudData();
            }
        }
    }

    @Override
    public void onFinish() {
        boolean fail = getConnectionInfo().responseCode / 100 != 2;
        // If we do not yet have a reference to the component that started the connection,
        // re-execute the method when we do
        if (getResponse() == null) {
            setOnFragmentAttachedListener(new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(Response fragment) {
                    onFinish();
                }
            });
        } else {
            super.onFinish();
            // Attach to response and send us back our original component
            if (!fail && cloudData != null) {
                getResponse().handleResponse(cloudData, false, getResponseKey());
            } else {
                getResponse().handleError(error);
            }

            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
