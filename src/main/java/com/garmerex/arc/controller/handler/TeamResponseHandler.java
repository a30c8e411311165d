/*
 * Parses the whole response body as one Team and delivers it, or the classified error, to the
 * attached Response, deferring until attach() when none is attached yet.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.Team;

public class TeamResponseHandler extends ResponseHandler
{
	private Team team;

	public void onSuccess()
	{
		super.onSuccess();
		this.team = GsonHelper.getBuilder().fromJson(getContent(), Team.class);
	}

	public void onFinish()
	{
		// This local flag shadows the inherited error field; this.error below is the ResponseError
		// set by super.onFinish().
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
					TeamResponseHandler.this.onFinish();
				}
			});

			return;
		}

		super.onFinish();

		// A non-2xx status with a parsed team falls through both branches, delivering nothing.
		if (error == false && this.team != null)
		{
			this.getResponse().handleResponse(this.team, false, this.getResponseKey());
		}
		else if (this.team == null)
		{
			this.getResponse().handleError(this.error);
		}

		ResponseManager.getInstance().removeResponse(this.getResponseKey());
	}
}
