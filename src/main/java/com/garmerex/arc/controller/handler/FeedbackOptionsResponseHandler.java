/*
 * Reads the feedback options from the data array of a JSON object reply and delivers them to the
 * attached Response. onFinish defers until a Response exists. On any 2xx status it hands over the
 * list as parsed, even when that is null. On a failed status it delivers the stored error if no
 * list was parsed. Either way it removes its key from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.FeedbackOption;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FeedbackOptionsResponseHandler extends ResponseHandler {

    private List<FeedbackOption> feedbackOptions;

    @Override
    public void onSuccess() {
        super.onSuccess();
        Type t = new TypeToken<ArrayList<FeedbackOption>>(){}.getType();
        // The list comes from the data member, so the reply must be an object wrapping the array
        // rather than a bare array; null or non-object content throws here.
        feedbackOptions = GsonHelper.getBuilder().fromJson(getContent().getAsJsonObject().getAsJsonArray("data"), t);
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
                    FeedbackOptionsResponseHandler.this.onFinish();
                }
            });
        } else {
            super.onFinish();
            if (!err) {
                getResponse().handleResponse(feedbackOptions, false, getResponseKey());
            } else if (feedbackOptions == null) {
                getResponse().handleError(error);
            }
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
