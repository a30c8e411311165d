package com.garmerex.arc.lib.manager;

import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each pending request's handler under a key, so that a screen can tell which requests are
 * still running; the handler removes itself when it finishes.
 */
public class ResponseManager
{
	private static final ResponseManager instance = new ResponseManager();

	private final Map<String, ResponseHandler> responses = new HashMap<>();

	public static ResponseManager getInstance()
	{
		return instance;
	}

	/**
	 * Registers the handler under the key and attaches the response that receives its result.
	 */
	public synchronized void addResponse(String key, ResponseHandler handler, Response response)
	{
		// The key is set on the handler first, so the handler can remove itself under the same
		// key.
		handler.setResponseKey(key);
		// A second request under the same key replaces the first one's entry.
		responses.put(key, handler);
		handler.attach(response);
	}

	/**
	 * The handler still pending under the key, or null.
	 */
	public synchronized ResponseHandler getResponse(String key)
	{
		return responses.get(key);
	}

	public synchronized void removeResponse(String key)
	{
		responses.remove(key);
	}
}
