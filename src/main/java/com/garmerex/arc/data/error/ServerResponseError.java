/*
 * Server-side error that keeps the response key passed to its constructor, while its display
 * message always comes from one fixed localisation key.
 */
package com.garmerex.arc.data.error;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;

public class ServerResponseError extends ResponseError {

    private String responseKey;

    public String getResponseKey() {
        return responseKey;
    }

    public ServerResponseError(String responseKey) {
        this.responseKey = responseKey;
    }

    @Override
    public String getDisplayMessage()
	{
        return LocalisationHelper.localise("_ERRORPAGE_SERVERERROR_SUBTEXT");
    }

}
