/*
 * Supplies a fixed user-facing message for connectivity failures as a ResponseError subtype.
 */
package com.garmerex.arc.data.error;

public class ConnectivityError extends ResponseError {

	@Override
	public String getDisplayMessage()
	{
		return "There was a problem with the connectivity";
	}
}
