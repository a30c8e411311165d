/*
 * Parses the avatar list returned by the server and delivers it to the attached Response, or a
 * NullContentError when nothing was parsed, then removes itself from ResponseManager. onFinish
 * waits through the fragment-attached listener when no Response is attached yet. getAvatars
 * exposes the parsed list directly.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.Avatar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Avatars response handler
 */
public class AvatarResponseHandler extends ResponseHandler
{
    /********************
     * Data
     ********************/

    private ArrayList<Avatar> avatars;

    /********************
     * Getters
     ********************/

    public ArrayList<Avatar> getAvatars()
    {
        // Null until onSuccess parses a body, and still null if the body was empty.
        return avatars;
    }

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

        // The content is not checked for null first; Gson's fromJson returns null for a null tree,
        // and onFinish then reports a NullContentError. The TypeToken keeps the Avatar element
        // type, which a class literal would lose to erasure.
        avatars = GsonHelper.getBuilder().fromJson(getContent(), new TypeToken<List<Avatar>>(){}.getType());
    }

    /**
     * Handle connection finished, send broadcast to inform listeners
     */
    @Override
    public void onFinish()
    {
        // A status outside 200–299 counts as failure.
        boolean fail = getConnectionInfo().responseCode / 100 != 2;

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

            if (!fail && avatars != null)
            {
                // Attach to response and send us back our original component
                getResponse().handleResponse(avatars, false, getResponseKey());
            }
            else if (avatars == null)
            {
                // An empty parse always yields NullContentError, whatever the status code.
                getResponse().handleError(new NullContentError());
            }

            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
