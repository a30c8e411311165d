/*
 * Pulls the token string from a login reply and delivers it to the attached Response. onSuccess
 * reads the token member of the JSON object and only logs a failure. The token stays null when the
 * member is absent or the content is not an object. onFinish defers until a Response is attached,
 * then passes the token on a 2xx status, or the stored error when no token was read. Finally it
 * removes its key from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.gson.JsonElement;

public class LoginResponseHandler extends ResponseHandler {

    private String token;

    @Override
    public void onSuccess() {
        super.onSuccess();
        try {
            JsonElement jsonElement = getContent().getAsJsonObject().get("token");
            token = jsonElement.getAsString();
        } catch (Exception e) {
            Debug.out(e);
        }
    }

    @Override
    public void onFinish() {
        boolean err = false;
        switch (getConnectionInfo().responseCode / 100) {
            case 2: break;
            default: err = true; break;
        }

        super.onFinish();
        if (getResponse() == null) {
            OnFragmentAttachedListener onFragmentAttachedListener = new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(Response response) {
                    LoginResponseHandler.this.onFinish();
                }
            };
            setOnFragmentAttachedListener(onFragmentAttachedListener);
        } else {
            super.onFinish();
            if (!err && token != null) {
                getResponse().handleResponse(token, false, getResponseKey());
            } else if (token == null) {
                getResponse().handleError(error);
            }
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
