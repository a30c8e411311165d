/*
 * Parses an email-verification reply into an EmailVerifyResult and delivers it to the attached
 * Response. onSuccess only parses when content is present, so an empty body leaves the result
 * null. onFinish defers itself through a fragment-attached listener until a Response exists. It
 * then passes on the result when the status is 2xx, or the stored error when no result was parsed,
 * and removes its key from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.EmailVerifyResult;

public class EmailVerifyResponseHandler extends ResponseHandler {

    EmailVerifyResult emailVerifyResult;

    public EmailVerifyResult getEmailVerifyResult() {
        return emailVerifyResult;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        if (getContent()!=null)
            emailVerifyResult = GsonHelper.getBuilder().fromJson(getContent(), EmailVerifyResult.class);
    }

    @Override
    public void onFinish() {
        boolean err = false;
        switch (getConnectionInfo().responseCode / 100) {
            case 2: break;
            default: err = true; break;
        }
        if (getResponse() == null) {
            setOnFragmentAttachedListener(new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(Response response) {
                    EmailVerifyResponseHandler.this.onFinish();
                }
            });
        } else {
            super.onFinish();
            if (!err && emailVerifyResult != null) {
                getResponse().handleResponse(emailVerifyResult, false, getResponseKey());
            } else if (emailVerifyResult == null) {
                getResponse().handleError(error);
            }
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
