/*
 * Answers whether a user exists from the status code alone: 204 means yes, 404 means no, anything
 * else is an error.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.manager.ResponseManager;

public class UserExistsResponseHandler extends ResponseHandler
{
	/**
	 * 1 means exists, 0 means does not, -1 means unknown; the default 0 means a handler whose
	 * onSuccess never ran reports false.
	 */
	private int userExists;

	public void onSuccess()
	{
		super.onSuccess();

		if (this.getConnectionInfo().responseCode == 404)
		{
			userExists = 0;
		}
		else if (this.getConnectionInfo().responseCode == 204)
		{
			userExists = 1;
		}
		else
		{
			userExists = -1;
		}
	}

	public void onFinish()
	{
		int error = getConnectionInfo().responseCode / 100;

		// With no component attached yet, delivery waits until attach() runs onFinish again.
		if (getResponse() == null)
		{
			setOnFragmentAttachedListener(response -> onFinish());
			return;
		}
		// super.onFinish() is not called, so this.error is whatever setError left or the initial
		// InvalidResponseError.
		if (this.userExists == -1)
		{
			this.getResponse().handleError(this.error);
		}
		else if (userExists == 0)
		{
			this.getResponse().handleResponse(false, false, this.getResponseKey());
		}
		else if (userExists == 1)
		{
			this.getResponse().handleResponse(true, false, this.getResponseKey());
		}
		ResponseManager.getInstance().removeResponse(getResponseKey());
	}
}
