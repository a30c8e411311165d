/*
 * Parses the body as a list of donations and hands it to the attached Response, or reports its
 * error, then removes the response key from ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.Donation;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class UserDonationsResponseHandler extends ResponseHandler
{
	private ArrayList<Donation> donations;

	public void onSuccess()
	{
		super.onSuccess();

		// Without content, donations stays null and onFinish reports this.error instead.
		if (this.getContent() != null)
		{
			this.donations = GsonHelper.getBuilder().fromJson(getContent(), new
					TypeToken<ArrayList<Donation>>()
					{
					}.getType());
		}
	}

	public void onFinish()
	{
		boolean error = false;
		if (getConnectionInfo().responseCode / 100 != 2)
		{
			error = true;
		}

		// attach() fires the stored listener, which re-runs this whole method with a Response now
		// set.
		if (this.getResponse() == null)
		{
			// We need to know fragment is attached to activity before running onFinish()
			this.setOnFragmentAttachedListener(new OnFragmentAttachedListener()
			{
				@Override
				public void onFragmentAttached(Response fragment)
				{
					UserDonationsResponseHandler.this.onFinish();
				}
			});

			return;
		}

		super.onFinish();

		if (error == false && this.donations != null)
		{
			this.getResponse().handleResponse(donations, false, this.getResponseKey());
		}
		else if (this.donations == null)
		{
			this.getResponse().handleError(this.error);
		}

		ResponseManager.getInstance().removeResponse(this.getResponseKey());
	}
}
