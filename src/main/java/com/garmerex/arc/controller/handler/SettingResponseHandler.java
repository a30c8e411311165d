/*
 * Parses a setting's data.value into a type chosen by the subclass and, once a Response is
 * attached, delivers it or the error and drops the key from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.gson.JsonElement;

/**
 * Setting Response handler
 */
public abstract class SettingResponseHandler<T> extends ResponseHandler
{
	/** typed data value generated from json output */
	private T result;

	@Override
	public void onSuccess()
	{
		super.onSuccess();

		try
		{
			// A missing data member, or content that is not a JSON object, throws here and leaves
			// result null, which onFinish then reports as an error.
			result = getTypedSettingValue(this.getContent().getAsJsonObject().get("data").getAsJsonObject().get
					("value"));
		}
		catch (Exception e)
		{
			Debug.out(e);
		}
	}

	/**
	 * Receives null when data has no value member.
	 */
	protected abstract T getTypedSettingValue(JsonElement value);

	@Override
	public void onFinish()
	{
		boolean error = false;
		if (getConnectionInfo().responseCode / 100 != 2)
		{
			error = true;
		}

		super.onFinish();

		if (getResponse() == null)
		{
			// We need to know fragment is attached to activity before running onFinish()
			setOnFragmentAttachedListener(new OnFragmentAttachedListener()
			{
				@Override
				public void onFragmentAttached(Response fragment)
				{
					SettingResponseHandler.this.onFinish();
				}
			});
			return;
		}

		super.onFinish();

		// A non-2xx status with a parsed result matches neither branch, so nothing is delivered,
		// though the key is still removed.
		if (error == false && result != null)
		{
			getResponse().handleResponse(result, false, getResponseKey());
		}
		else if (result == null)
		{
			getResponse().handleError(this.error);
		}

		ResponseManager.getInstance().removeResponse(getResponseKey());
	}
}
