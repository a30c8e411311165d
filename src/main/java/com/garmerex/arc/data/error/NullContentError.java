/*
 * Error subtype whose display message reports a generic problem with the request.
 */
package com.garmerex.arc.data.error;

public class NullContentError extends ResponseError {

	@Override
	public String getDisplayMessage()
	{
		return "There was a problem with the request";
	}
}
