/*
 * Reports the outcome of a notification settings request to the attached Response without parsing
 * a body. A 2xx status yields a null payload and any other status yields the stored error. After
 * delivery the key is removed from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.manager.ResponseManager;

public class NotificationSettingsResponseHandler extends ResponseHandler {

    @Override
    public void onFinish() {
        boolean err = false;
        switch (getConnectionInfo().responseCode / 100) {
            case 2: break;
            default: err = true; break;
        }
        // With no response attached yet, delivery waits until attach() runs onFinish again.
        super.onFinish();
        if (getResponse() == null) {
            setOnFragmentAttachedListener(response -> onFinish());
            return;
        }
        if (!err) {
            getResponse().handleResponse(null, false, getResponseKey());
        } else {
            getResponse().handleError(error);
        }
        ResponseManager.getInstance().removeResponse(getResponseKey());
    }
}
