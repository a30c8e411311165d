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
        // This handler never defers delivery, so getResponse() must be non-null by the time it
        // finishes.
        super.onFinish();
        if (!err) {
            getResponse().handleResponse(null, false, getResponseKey());
        } else {
            getResponse().handleError(error);
        }
        ResponseManager.getInstance().removeResponse(getResponseKey());
    }
}
