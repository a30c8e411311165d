package com.garmerex.arc.controller.handler;

import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.InvalidResponseError;
import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.gson.JsonElement;

import java.lang.reflect.Field;

import net.callumtaylor.asynchttp.response.JsonResponseHandler;

/**
 * JSON response handler which handles common errors across all requests
 */
public abstract class ResponseHandler extends JsonResponseHandler
{
	/** The response errors to be handles */
	protected ResponseError error = new InvalidResponseError();

	/** The fragment that requested the response */
	private Response response;
	/** Going respond to the fragment, must know it has been attached to the activity */
	private OnFragmentAttachedListener onFragmentAttachedListener;
	/** This is set to the tag defined at runtime key as a response key. */
	private String responseKey = "";

	public ResponseError getError()
	{
		return error;
	}

	public void setError(ResponseError error)
	{
		this.error = error;
	}

	public OnFragmentAttachedListener getOnFragmentAttachedListener()
	{
		return onFragmentAttachedListener;
	}

	public void setOnFragmentAttachedListener(OnFragmentAttachedListener onFragmentAttachedListener)
	{
		this.onFragmentAttachedListener = onFragmentAttachedListener;
	}

	public String getResponseKey()
	{
		return responseKey;
	}

	public void setResponseKey(String responseKey)
	{
		this.responseKey = responseKey;
	}

	public Response getResponse()
	{
		return response;
	}

	@Override
	public void onSuccess()
	{

	}

	/**
	 * Logs the raw body when parsing fails and swallows the exception, so a malformed response
	 * never crashes the request.
	 */
	@Override
	public void generateContent()
	{
		try
		{
			super.generateContent();
		}
		catch (Exception e)
		{
			try
			{
				// Reads the parent's private "stringBuffer" field through reflection to dump the
				// unparsed text; any failure here is only printed.
				Field stringBufferField = JsonResponseHandler.class.getDeclaredField("stringBuffer");
				stringBufferField.setAccessible(true);
				StringBuffer buffer = (StringBuffer) stringBufferField.get(this);
				Debug.out(buffer.toString());
			}
			catch (Exception f)
			{
				f.printStackTrace();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Maps a non-2xx status onto a typed error in this.error; subclasses read it after calling
	 * this method.
	 */
	@Override
	public void onFinish()
	{
		// If not 2xx give error
		if ((getConnectionInfo().responseCode / 100) != 2)
		{
			Debug.out(getConnectionInfo());
			Debug.out(getContent());
			// Order matters: 5xx is checked first, then 401, 0, 416, and then any other status
			// that has a body.
			if (getConnectionInfo().responseCode >= 500)
			{
				error = new ServerResponseError(responseKey);
			}
			else if (getConnectionInfo().responseCode == 401)
			{
				// handle possible invalid login
				error = new InvalidLoginError();
			}
			// check if connectiion error
			else if (getConnectionInfo().responseCode == 0)
			{
				// A status of 0 means no HTTP response was received, so it is treated as a
				// connectivity failure.
				error = new ConnectivityError();
			}
			else if (getConnectionInfo().responseCode == 416)
			{
				error = new NullContentError();
			}
			else if (getContent() != null)
			{
				error = new NullContentError();

				// Tries to fill in the client error from the body's "client error" object; if the
				// body is not an object, the plain NullContentError stays.
				try
				{
					// Read json content and parse to ClientError
					JsonElement obj = getContent().getAsJsonObject().get("client error");
					error.setClientError(GsonHelper.getBuilder().fromJson(obj, ResponseError.ClientError.class));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				error = new NullContentError();
			}
			// Without an attached Response there is no one to notify, so the listener re-runs
			// onFinish once attach() is called.
			if (getResponse() == null)
			{
				// We need to know fragment is attached to activity before running onFinish()
				setOnFragmentAttachedListener(new OnFragmentAttachedListener()
				{
					@Override
					public void onFragmentAttached(Response response)
					{
						ResponseHandler.this.onFinish();
					}
				});
				return;
			}
		}
	}

	/**
	 * Callback invoked once the requesting fragment has been attached to the handler
	 */
	public interface OnFragmentAttachedListener
	{
		void onFragmentAttached(Response response);
	}

	/**
	 * Stores the receiver and fires any pending listener, so work deferred by onFinish runs right
	 * away.
	 */
	public void attach(Response response)
	{
		this.response = response;

		if (onFragmentAttachedListener != null)
		{
			onFragmentAttachedListener.onFragmentAttached(response);
		}
	}

	/**
	 * After detach, getResponse() returns null and the next onFinish defers again until attach.
	 */
	public void detach()
	{
		this.response = null;
	}
}
