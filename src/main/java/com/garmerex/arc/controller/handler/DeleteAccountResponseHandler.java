package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.manager.ResponseManager;

public class DeleteAccountResponseHandler  extends ResponseHandler{
    private boolean accountDeleted = false;

    /**
     * Handle connection success by parsing the returned data
     */
    @Override
    public void onSuccess()
    {
        super.onSuccess();
        // Only 200 marks the account as deleted. Another 2xx status is still delivered, but with
        // false.
        accountDeleted = (getConnectionInfo().responseCode == 200);
    }



    /**
     * Deliver the result to the response component
     */
    @Override
    public void onFinish() {
        super.onFinish();
        // With no component attached yet, delivery waits until attach() runs onFinish again.
        if (getResponse() == null) {
            setOnFragmentAttachedListener(response -> onFinish());
            return;
        }
        if (getConnectionInfo().responseCode / 100 != 2) {
            getResponse().handleError(error);
        } else {
            getResponse().handleResponse(accountDeleted, false, getResponseKey());
        }
        ResponseManager.getInstance().removeResponse(getResponseKey());
    }
}
