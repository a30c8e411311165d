package com.garmerex.arc.controller.handler;

import com.garmerex.storm.util.lib.debug.Debug;

public class PasswordResetResponseHandler extends ResponseHandler {

    @Override
    public void onSend() {
        super.onSend();
        Debug.out(getConnectionInfo());
    }

    @Override
    public void onFinish() {
        // With no Response attached, the result is dropped and the response key is not removed.
        if (getResponse() != null) {
            // Only exactly 204 counts as success, and 200 or 201 are reported as errors.
            switch (getConnectionInfo().responseCode) {
                case 204:
                    getResponse().handleResponse(true, false, getResponseKey());
                    break;
                default:
                    getResponse().handleError(error);
                    break;
            }
        }
    }
}
