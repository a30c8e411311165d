/*
 * Collects search hits from the teams and pages arrays of one JSON object into a single list, Team
 * entries first and FacebookPage entries after. Once a Response is attached, onFinish delivers
 * that list, or reports the classified error.
 */
package com.garmerex.arc.controller.handler;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.FacebookPage;
import com.garmerex.arc.model.models.Team;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class TeamSearchResponseHandler extends ResponseHandler
{
	/**
	 * Elements are either Team or FacebookPage, so their type varies within the list.
	 */
	private ArrayList<Object> teams;

	public void onSuccess()
	{
		super.onSuccess();

		// Created before any parsing, so a 2xx body with neither key still delivers an empty list
		// rather than an error.
		this.teams = new ArrayList<>();

		// Content that is not a JSON object throws from getAsJsonObject after the list is already
		// created.
		if (this.getContent() != null && !this.getContent().isJsonNull()
				&& this.getContent().getAsJsonObject().has("teams"))
		{
			JsonElement teams = this.getContent().getAsJsonObject().get("teams");
			this.teams.addAll((ArrayList<Team>) GsonHelper.getBuilder().fromJson(teams, new
					TypeToken<ArrayList<Team>>()
			{
			}.getType()));
		}

		if (this.getContent() != null && !this.getContent().isJsonNull()
				&& this.getContent().getAsJsonObject().has("pages"))
		{
			JsonElement pages = this.getContent().getAsJsonObject().get("pages");
			this.teams.addAll((ArrayList<FacebookPage>) GsonHelper.getBuilder().fromJson(pages, new
					TypeToken<ArrayList<FacebookPage>>()
			{
			}.getType()));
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
					TeamSearchResponseHandler.this.onFinish();
				}
			});

			return;
		}

		super.onFinish();

		// teams is null only if onSuccess never ran; then the error set by super.onFinish() is
		// reported.
		if (error == false && this.teams != null)
		{
			this.getResponse().handleResponse(this.teams, false, this.getResponseKey());
		}
		else if (this.teams == null)
		{
			this.getResponse().handleError(this.error);
		}

		ResponseManager.getInstance().removeResponse(this.getResponseKey());
	}
}
