/*
 * Loads one page of teams from a JSON array and places each at its absolute index in a sparse
 * array, taking the page bounds and total from the Content-Range header. onFinish delivers the
 * total with the page and a flag telling whether items remain past endIndex.
 */
package com.garmerex.arc.controller.handler;

import android.text.TextUtils;
import android.util.Pair;

import com.garmerex.arc.data.SerializableSparseArray;
import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.Team;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class TeamsResponseHandler extends ResponseHandler
{
	/**
	 * Total, first and last indices from the latest Content-Range; they keep their earlier values,
	 * 0 at first, when the header is absent.
	 */
	private int count = 0;
	private int startIndex = 0;
	private int endIndex = 0;

	private SerializableSparseArray<Team> teams;

	public int getCount()
	{
		return count;
	}

	public int getStartIndex()
	{
		return startIndex;
	}

	public int getEndIndex()
	{
		return endIndex;
	}

	@Override
	public void onSuccess()
	{
		super.onSuccess();

		ArrayList<Team> teams = GsonHelper.getBuilder().fromJson(getContent(), new
				TypeToken<ArrayList<Team>>()
		{
		}.getType());
		String content_range = getConnectionInfo().responseHeaders.get("Content-Range");
		if (TextUtils.isEmpty(content_range) == false)
		{
			// Example: "indices 0-49/300" becomes "0-49/300", giving count 300, startIndex 0,
			// endIndex 49; a value without '/' or '-' throws from the array index or parseInt.
			content_range = content_range.replace("indices ", "");
			String[] split = content_range.split("/");

			// Should be in format 0-49/300 (Start index-end index/total count)
			String[] indices = split[0].split("-");

			// Set count and indices
			count = Integer.parseInt(split[1]);
			startIndex = Integer.parseInt(indices[0]);
			endIndex = Integer.parseInt(indices[1]);
		}

		if (teams == null)
		{
			// A null parse still yields an empty array, so a 2xx response is delivered rather than
			// reported as an error.
			this.teams = new SerializableSparseArray<>();
			return;
		}

		// Add to cached loaded teams
		this.teams = new SerializableSparseArray<>(teams.size());
		for (int i = 0, count = teams.size(); i < count; i++)
		{
			// Position is 1-based and the key 0-based: with startIndex 50, the first team gets key
			// 50 and position 51.
			teams.get(i).setPosition(startIndex + i + 1);
			this.teams.append(startIndex + i, teams.get(i));
		}
	}

	@Override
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
				public void onFragmentAttached(Response response)
				{
					TeamsResponseHandler.this.onFinish();
				}
			});

			return;
		}

		super.onFinish();

		if (error == false && this.teams != null)
		{
			// The pair's first value is the total count; hasMore compares endIndex with count - 1,
			// so 0-49/300 gives 49 < 299, true, while 250-299/300 or no header at all gives false.
			Pair<Integer, SerializableSparseArray<Team>> pair = new Pair<>(count, teams);

			// hasMore is true if the end index is before the last item
			this.getResponse().handleResponse(pair, this.getEndIndex() < (this.getCount() - 1), this
					.getResponseKey());
		}
		else if (this.teams == null && this.getResponse() != null)
		{
			this.getResponse().handleError(this.error);
		}

		ResponseManager.getInstance().removeResponse(this.getResponseKey());
	}
}
