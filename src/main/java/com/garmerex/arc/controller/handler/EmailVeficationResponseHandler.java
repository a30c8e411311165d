/*
 * Maps the HTTP status of an email verification request to an EmailVerificationState and hands it
 * to the attached response component. onSuccess picks PENDING_VERIFICATION for 200, VERIFIED for
 * 409 and ERROR otherwise. onFinish delivers that state or the error, then drops the handler's
 * entry from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.EmailVerificationState;

public class EmailVeficationResponseHandler extends ResponseHandler {

    /**
     * Stays null if onSuccess never runs, and onFinish treats that the same as ERROR.
     */
    private EmailVerificationState emailVerificationState;

    @Override
    public void onSuccess() {
        super.onSuccess();

        if (getConnectionInfo().responseCode == 200) {
            emailVerificationState = EmailVerificationState.PENDING_VERIFICATION;
        } else if (getConnectionInfo().responseCode == 409) {
            emailVerificationState = EmailVerificationState.VERIFIED;
        } else {
            emailVerificationState = EmailVerificationState.ERROR;
        }


    }

    @Override
    public void onFinish() {
        super.onFinish();
        // With no component attached yet, delivery waits until attach() runs onFinish again.
        if (getResponse() == null) {
            setOnFragmentAttachedListener(response -> onFinish());
            return;
        }
        // A state that onSuccess never set means the request failed.
        if (emailVerificationState == null || emailVerificationState == EmailVerificationState.ERROR) {
            getResponse().handleError(error);
        } else {
            getResponse().handleResponse(emailVerificationState, false, getResponseKey());
        }
        // This line is reached only after delivery, so the entry is kept while delivery is still
        // waiting.
        ResponseManager.getInstance().removeResponse(getResponseKey());
    }
}
