/*
 * Turns a JSON array of journeys into an ArrayList<Journey> and hands it to the attached Response
 * once the request finishes, or hands over the inherited error when nothing was parsed, then drops
 * itself from ResponseManager by its key. onSuccess fills journeys only when content exists. If no
 * Response is attached yet, onFinish registers a listener that calls it again on attach.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.Journey;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Blood journeys response handler
 */
public class BloodJourneysResponseHandler extends ResponseHandler
{
    /********************
     * Data
     ********************/

    private ArrayList<Journey> journeys;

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

        if (getContent() != null)
        {
            // The anonymous TypeToken subclass carries ArrayList<Journey> at run time, so Gson
            // builds Journey objects instead of generic maps.
            journeys = GsonHelper.getBuilder().fromJson(getContent(), new TypeToken<ArrayList<Journey>>(){}.getType());
        }
    }

    /**
     * Handle connection finished, send broadcast to inform listeners
     */
    @Override
    public void onFinish()
    {
        // Any status outside 200–299 is treated as failure.
        boolean fail = getConnectionInfo().responseCode / 100 != 2;

        if(getResponse() == null)
        {
            // Deferred pass: neither super.onFinish nor the removal runs until a Response
            // attaches.
            setOnFragmentAttachedListener(new OnFragmentAttachedListener()
            {
                @Override
                public void onFragmentAttached(Response fragment)
                {
                    onFinish();
                }
            });
        }
        else
        {
            super.onFinish();

            // Attach to response and send us back our original component
            if (!fail && journeys != null)
            {
                getResponse().handleResponse(journeys, false, getResponseKey());
            }
            else if (journeys == null)
            {
                getResponse().handleError(error);
            }

            // The key is released only after a result or error has been delivered.
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
