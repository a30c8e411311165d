package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.Journey;

/**
 * Blood Journey response handler
 */
public class BloodJourneyResponseHandler extends ResponseHandler
{

    /********************
     * Data
     ********************/

    private Journey journey;

    /********************
     * Methods
     ********************/

    /**
     * Handle connection success by parsing the returned data
     */
    @Override
    public void onSuccess()
    {
        super.onSuccess();

        // With no content, journey stays null and onFinish reports the shared error.
        if (getContent() != null)
        {
            journey = GsonHelper.getBuilder().fromJson(getContent(), Journey.class);
        }
    }

    /**
     * Handle connection finished, send broadcast to inform listeners
     */
    @Override
    public void onFinish()
    {
        boolean fail = getConnectionInfo().responseCode / 100 != 2;

        // Delivery waits until a component attaches, because this method is re-run from the attach
        // callback.
        if (getResponse() == null) {
            setOnFragmentAttachedListener(new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(Response fragment) {
                    onFinish();
                }
            });
        } else {
            super.onFinish();

            // Attach to response and send us back our original component
            if (!fail && journey != null) {
                getResponse().handleResponse(journey, false, getResponseKey());
            } else if (journey == null) {
                getResponse().handleError(error);
            }

            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
