/*
 * Turns a health-check reply into a HealthStatus. It reports success to the attached Response only
 * when that status holds a Siebel value other than 500. onSuccess logs the content and, if parsing
 * throws, builds a fallback status carrying that 500 marker, so onFinish reports a
 * ServerResponseError keyed by the response key. onFinish decides by the parsed status rather than
 * the HTTP code, defers until a Response is attached and removes its key from ResponseManager
 * after delivering.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.HealthStatus;
import com.garmerex.storm.util.lib.debug.Debug;

public class HealthCheckResponseHandler extends ResponseHandler {

    private HealthStatus healthStatus;

    public HealthCheckResponseHandler() {    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        if (getContent() != null) {
            Debug.out(getContent());
            try {
                healthStatus = GsonHelper.getBuilder().fromJson(getContent(), HealthStatus.class);
            } catch (Exception e) {
                // The fallback sets Amazon to false and Facebook and Siebel to 500; the Siebel
                // check in onFinish then treats it as a failure.
                healthStatus = new HealthStatus();
                healthStatus.setAmazon(false);
                healthStatus.setFacebook(500);
                healthStatus.setSiebel(500);
            }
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
            OnFragmentAttachedListener onFragmentAttachedListener = new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(Response response) {
                    HealthCheckResponseHandler.this.onFinish();
                }
            };
            setOnFragmentAttachedListener(onFragmentAttachedListener);
        } else {
            super.onFinish();
            if (healthStatus != null && healthStatus.getSiebel() != 500) {
                getResponse().handleResponse(healthStatus, false, getResponseKey());
            } else {
                getResponse().handleError(new ServerResponseError(getResponseKey()));
            }
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }

}
