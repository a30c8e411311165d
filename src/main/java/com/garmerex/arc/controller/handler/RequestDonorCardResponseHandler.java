/*
 * Reads a donor card code from the reply and delivers it to the attached Response. onFinish defers
 * until a Response is attached. It first looks for the code nested under client error, then data,
 * then code. If that path throws, it falls back to a top-level code member. An empty code at
 * either level yields the stored error. Only the nested path passes the HTTP error flag to
 * handleResponse; the fallback passes false.
 */
package com.garmerex.arc.controller.handler;

import android.text.TextUtils;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.gson.JsonElement;

import lombok.Data;

/**
 * Response handler for the request donor card endpoint
 */
public class RequestDonorCardResponseHandler extends ResponseHandler {

    @Override
    public void onFinish() {
        boolean err = getConnectionInfo().responseCode / 100 != 2;
        super.onFinish();
        // With no response attached yet, delivery waits until attach() runs onFinish again.
        if (getResponse() == null) {
            setOnFragmentAttachedListener(response -> onFinish());
            return;
        }
        try {
            JsonElement jsonElement = getContent().getAsJsonObject().get("client error");
            // A missing client error or data member makes the getData or getCode call throw a
            // NullPointerException, which routes control to the top-level lookup.
            ExpandedClientError expandedClientError = GsonHelper.getBuilder().fromJson(jsonElement, ExpandedClientError.class);
            if (TextUtils.isEmpty(expandedClientError.getData().getCode())) {
                getResponse().handleError(error);
            } else {
                getResponse().handleResponse(expandedClientError.getData().getCode(), err, getResponseKey());
            }
        } catch (Exception e) {
            try {
                String code = getContent().getAsJsonObject().get("code").getAsString();
                if (TextUtils.isEmpty(code)) {
                    getResponse().handleError(error);
                } else {
                    getResponse().handleResponse(code, false, getResponseKey());
                }
            } catch (Exception ex2) {
                Debug.out(e);
                getResponse().handleError(error);
            }
        }
    }

    @Data
    public static class ExpandedClientError {
        protected int code;
        protected String message;

        protected InnerStrings data;

        @Data
        private static class InnerStrings {
            private String code;
            private String error;
        }
    }
}
