package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.manager.ResponseManager;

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

        // toString keeps the JSON quoting, so a string value arrives with its surrounding quotes.
        // If the field is absent, this throws.
        deepLink = getContent().getAsJsonObject().get("branch_deep_link").toString();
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
