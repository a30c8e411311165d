package com.garmerex.arc.controller.handler;

import com.garmerex.arc.model.models.EmailVerificationState;

public class EmailVeficationResponseHandler extends ResponseHandler {

    private EmailVerificationState emailVerificationState;

    @Override
    public void onSuccess() {
        super.onSuccess();

        // A 409 conflict counts as already verified; every code other than 200 and 409 is an
        // error.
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
        // Relies on onSuccess having set the state first; if it never ran, the state is null and
        // is passed on as a response.
        if (emailVerificationState == EmailVerificationState.ERROR) {
            getResponse().handleError(error);
        } else {
            getResponse().handleResponse(emailVerificationState, false, getResponseKey());
        }
    }
}
