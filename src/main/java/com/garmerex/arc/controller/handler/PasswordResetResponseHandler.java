/*
 * Reports a password reset result to the attached Response, logging the connection info when the
 * request is sent. Only an exact 204 status counts as success and delivers true. Any other code,
 * even 200, delivers the stored error before the key leaves ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.storm.util.lib.debug.Debug;

public class PasswordResetResponseHandler extends ResponseHandler {

    @Override
    public void onSend() {
        super.onSend();
        Debug.out(getConnectionInfo());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // With no Response attached yet, delivery waits until attach() runs onFinish again.
        if (getResponse() != null) {
            switch (getConnectionInfo().responseCode) {
                case 204:
                    getResponse().handleResponse(true, false, getResponseKey());
                    break;
                default:
                    getResponse().handleError(error);
                    break;
            }
            ResponseManager.getInstance().removeResponse(getResponseKey());
        } else {
            setOnFragmentAttachedListener(response -> onFinish());
        }
    }
}
