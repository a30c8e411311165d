/*
 * Parses the body as one User, exposes it through getUser, and delivers it or the classified error
 * to the attached Response before removing its key.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.User;

public class UserResponseHandler extends ResponseHandler
{
	private User user;

	public User getUser()
	{
		return this.user;
	}

	public void onSuccess()
	{
		super.onSuccess();

		user = GsonHelper.getBuilder().fromJson(getContent(), User.class);
	}

	public void onFinish()
	{
		boolean error = false;
		if (getConnectionInfo().responseCode / 100 != 2)
		{
			error = true;
		}

		// With no Response attached, the listener re-runs this method from attach().
		if (this.getResponse() == null)
		{
			// We need to know fragment is attached to activity before running onFinish()
			this.setOnFragmentAttachedListener(new OnFragmentAttachedListener()
			{
				@Override
				public void onFragmentAttached(Response fragment)
				{
					UserResponseHandler.this.onFinish();
				}
			});

			return;
		}

		super.onFinish();

		// Any failure, whether a non-2xx status or no parsed user, goes to handleError, so exactly
		// one callback fires per attached run.
		if (error == false && this.user != null)
		{
			this.getResponse().handleResponse(this.user, false, this.getResponseKey());
		}
		else
		{
			this.getResponse().handleError(this.error);
		}

		ResponseManager.getInstance().removeResponse(this.getResponseKey());
	}
}
