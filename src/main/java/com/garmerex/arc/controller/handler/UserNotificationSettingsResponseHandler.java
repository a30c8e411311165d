/*
 * Parses the body as a PreferencesResponse and delivers only its data attributes to the attached
 * Response; any other outcome is reported as an error.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.PreferencesResponse;

public class UserNotificationSettingsResponseHandler extends ResponseHandler
{
	private PreferencesResponse preferences;

	public void onSuccess()
	{
		super.onSuccess();

		// Null content leaves preferences null, which sends onFinish to handleError.
		if (this.getContent() != null)
		{
			this.preferences = GsonHelper.getBuilder().fromJson(getContent(), PreferencesResponse.class);
		}
	}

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
			this.setOnFragmentAttachedListener(new OnFragmentAttachedListener()
			{
				@Override
				public void onFragmentAttached(Response fragment)
				{
					UserNotificationSettingsResponseHandler.this.onFinish();
				}
			});

			return;
		}

		super.onFinish();

		// Every case other than a 2xx with parsed preferences goes to handleError, so a callback
		// always fires once a Response is attached.
		if (error == false && this.preferences != null)
		{
			this.getResponse().handleResponse(this.preferences.getData().getAttributes(), false, this
					.getResponseKey());
		}
		else
		{
			this.getResponse().handleError(this.error);
		}

		ResponseManager.getInstance().removeResponse(this.getResponseKey());
	}
}
