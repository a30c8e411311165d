/*
 * Parses the body into one ChartData and delivers it to the attached Response, or reports the
 * classified error when nothing was parsed.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.health.ChartData;
import com.google.gson.reflect.TypeToken;

/**
 * Handler for chart profile data loads
 */
public class UserChartDataResponseHandler extends ResponseHandler
{
	private ChartData chartData;

	public void onSuccess()
	{
		super.onSuccess();

		if (this.getContent() != null)
		{
			// The TypeToken here names a plain class, so it parses the same as passing
			// ChartData.class.
			chartData = GsonHelper.getBuilder().fromJson(getContent(), new TypeToken<ChartData>()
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

		if (this.getResponse() == null)
		{
			// We need to know fragment is attached to activity before running onFinish()
			this.setOnFragmentAttachedListener(new OnFragmentAttachedListener()
			{
				@Override
				public void onFragmentAttached(Response fragment)
				{
					UserChartDataResponseHandler.this.onFinish();
				}
			});

			return;
		}

		super.onFinish();

		// A non-2xx status with parsed chart data satisfies neither branch: no callback fires, but
		// the key is still removed.
		if (error == false && this.chartData != null)
		{
			this.getResponse().handleResponse(this.chartData, false, this.getResponseKey());
		}
		else if (this.chartData == null)
		{
			this.getResponse().handleError(this.error);
		}

		ResponseManager.getInstance().removeResponse(this.getResponseKey());
	}
}
