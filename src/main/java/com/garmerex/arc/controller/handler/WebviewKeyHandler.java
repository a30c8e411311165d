/*
 * Extracts a string token from a JSON object response and delivers it to the attached Response, or
 * the classified error when no token was found.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.manager.ResponseManager;
import com.google.gson.JsonElement;

public class WebviewKeyHandler extends ResponseHandler
{

	private static final String DATA_KEY = "token";
	private String token = null;

	public String getToken()
	{
		return this.token;
	}

	@Override
	public void onSuccess()
	{
		super.onSuccess();

		JsonElement content = getContent();

		if (content != null && content.isJsonObject())
		{
			JsonElement data = content.getAsJsonObject().get(DATA_KEY);

			// Only a JSON string counts: a number, object, array or JSON null under token leaves
			// token null.
			if (data != null && data.isJsonPrimitive() && data.getAsJsonPrimitive().isString())
			{
				token = data.getAsJsonPrimitive().getAsString();
			}
		}
	}

	@Override
	public void onFinish()
	{
		boolean error = false;
		if (getConnectionInfo().responseCode / 100 != 2)
		{
			error = true;
		}

		if (this.getResponse() == null)
		{
			// We need to know fragment is attached to activity before running onFinish()
			this.setOnFragmentAttachedListener(response -> WebviewKeyHandler.this.onFinish());

			return;
		}

		super.onFinish();

		// A non-2xx status with a token delivers nothing; a missing token always reports
		// this.error.
		if (error == false && token != null)
		{
			this.getResponse().handleResponse(token, false, this.getResponseKey());
		}
		else if (this.token == null)
		{
			this.getResponse().handleError(this.error);
		}

		ResponseManager.getInstance().removeResponse(this.getResponseKey());
	}
}
