/*
 * Parses the data array of the response object into a list of terms and delivers it to the
 * attached Response, waiting for attach() when none is present.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.TermAndCondition;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class TermsAndConditionResponseHandler extends ResponseHandler
{
	private List<TermAndCondition> termsList;

	@Override
	public void  onSuccess()
	{
		super.onSuccess();

		// Content that is null or not a JSON object throws here, leaving termsList null.
		termsList = (List<TermAndCondition>) GsonHelper.getBuilder().fromJson(this.getContent().getAsJsonObject()
				.getAsJsonArray("data"), new TypeToken<ArrayList<TermAndCondition>>()
		{
		}.getType());
	}

	@Override
	public void  onFinish()
	{
		boolean error = false;
		if (getConnectionInfo().responseCode / 100 != 2)
		{
			error = true;
		}

		if (getResponse() == null)
		{
			// We need to know fragment is attached to activity before running onFinish()
			setOnFragmentAttachedListener(new OnFragmentAttachedListener()
			{
				@Override
				public void onFragmentAttached(Response fragment)
				{
					TermsAndConditionResponseHandler.this.onFinish();
				}
			});

			return;
		}

		super.onFinish();

		// Any 2xx status delivers termsList even when it is null; the error is reported only for a
		// non-2xx status with no parsed list.
		if (error == false)
		{
			getResponse().handleResponse(termsList, false, getResponseKey());
		}
		else if (termsList == null)
		{
			getResponse().handleError(this.error);
		}

		ResponseManager.getInstance().removeResponse(this.getResponseKey());
	}
}
