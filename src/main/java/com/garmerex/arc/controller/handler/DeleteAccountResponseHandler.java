package com.garmerex.arc.controller.handler;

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
        // Does not wait for a component or remove itself from ResponseManager. With no component
        // attached, this throws.
        if (getConnectionInfo().responseCode / 100 != 2) {
            getResponse().handleError(error);
        } else {
            getResponse().handleResponse(accountDeleted, false, getResponseKey());
        }
    }
}
