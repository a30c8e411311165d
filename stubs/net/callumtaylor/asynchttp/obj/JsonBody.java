// Stand-in for the asynchttp library's JsonBody (not served by any registry): a JSON request body for OkHttp.
package net.callumtaylor.asynchttp.obj;

import com.google.gson.JsonElement;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonBody
{
	private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

	private JsonBody()
	{
	}

	public static RequestBody create(JsonElement json)
	{
		return RequestBody.create(json.toString(), JSON);
	}
}
