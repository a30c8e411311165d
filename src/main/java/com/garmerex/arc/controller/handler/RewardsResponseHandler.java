/*
 * Parses a JSON response body into a list of reward programs and hands the list, or an error, to
 * the response waiting for it. onSuccess parses first and stores the list in program, and onFinish
 * then routes it. If no response is attached yet, onFinish registers a listener that runs onFinish
 * again once one attaches, and delivery happens then.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.rewards.RewardProgram;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RewardsResponseHandler extends ResponseHandler {

    private List<RewardProgram> program;

    public List<RewardProgram> getProgram() {
        return program;
    }

    @Override
    public void onSuccess() {

        super.onSuccess();

        try {

            // Any parse exception is only logged, so program stays as it was, and onFinish reports
            // an error when it is null.
            program = GsonHelper.getBuilder()
                    .fromJson(getContent(), new TypeToken<ArrayList<RewardProgram>>() {
                    }.getType());
        } catch (Exception e) {

            Debug.out(e);
        }
    }

    @Override
    public void onFinish() {

        // Any status outside 200 to 299 counts as a failure; for example, 404 / 100 gives 4.
        boolean failure = getConnectionInfo().responseCode / 100 != 2;

        if (getResponse() == null) {
            setOnFragmentAttachedListener(new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(Response responseFragment) {

                    RewardsResponseHandler.this.onFinish();
                }
            });
        } else {
            super.onFinish();

            // A success status with a parsed list calls handleResponse. A null list calls
            // handleError whatever the status. A failure status with a parsed list calls neither.
            if (!failure && program != null) {
                getResponse().handleResponse(program, false, getResponseKey());
            } else if (program == null) {
                getResponse().handleError(error);
            }
            // The response is unregistered only after delivery, and only on the branch where a
            // response is attached.
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }

}
