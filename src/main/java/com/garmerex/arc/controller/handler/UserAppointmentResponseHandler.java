/*
 * Parses the body as a list of appointments and delivers it, or the classified error, to the
 * attached Response, deferring through the attach listener when nothing is attached.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.Appointment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class UserAppointmentResponseHandler extends ResponseHandler
{
	private ArrayList<Appointment> appointments;

	public void onSuccess()
	{
		super.onSuccess();

		// Null content leaves appointments null, which onFinish reports through handleError.
		if (this.getContent() != null)
		{
			this.appointments = GsonHelper.getBuilder().fromJson(getContent(), new
					TypeToken<ArrayList<Appointment>>()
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

		// Returning before super.onFinish() means error classification also waits for attach();
		// the listener re-enters this override, not the base one.
		if (this.getResponse() == null)
		{
			// We need to know fragment is attached to activity before running onFinish()
			this.setOnFragmentAttachedListener(new OnFragmentAttachedListener()
			{
				@Override
				public void onFragmentAttached(Response fragment)
				{
					UserAppointmentResponseHandler.this.onFinish();
				}
			});

			return;
		}

		super.onFinish();

		if (error == false && this.appointments != null)
		{
			this.getResponse().handleResponse(this.appointments, false, this.getResponseKey());
		}
		else if (this.appointments == null)
		{
			this.getResponse().handleError(this.error);
		}

		ResponseManager.getInstance().removeResponse(this.getResponseKey());
	}
}
