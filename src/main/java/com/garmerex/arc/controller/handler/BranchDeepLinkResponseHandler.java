package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.manager.ResponseManager;
import com.google.gson.JsonElement;

/**
 * Branch deep link response handler
 */
public class BranchDeepLinkResponseHandler extends ResponseHandler
{
    /********************
     * Data
     ********************/

    private String deepLink;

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

        // Read the value as a plain string, without JSON quoting.
        // If the field is absent or null, the link stays null.
        JsonElement link = getContent().getAsJsonObject().get("branch_deep_link");
        deepLink = (link != null && !link.isJsonNull()) ? link.getAsString() : null;
    }

    /**
     * Handle connection finished, send broadcast to inform listeners
     */
    @Override
    public void onFinish()
    {
        boolean fail = getConnectionInfo().responseCode / 100 != 2;

        // If no component is attached yet, the same logic runs again once one attaches.
        if(getResponse() == null)
        {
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

            // A non-2xx status with a link present matches neither branch and delivers nothing.
            if (!fail && deepLink != null)
            {
                // Attach to response and send us back our original component
                getResponse().handleResponse(deepLink, false, getResponseKey());
            }
            else if (deepLink == null)
            {
                getResponse().handleError(error);
            }

            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
