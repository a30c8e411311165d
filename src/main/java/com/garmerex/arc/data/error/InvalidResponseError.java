/*
 * Gives the fixed message shown when the server's response cannot be used.
 */
package com.garmerex.arc.data.error;

public class InvalidResponseError extends ResponseError {

	@Override
	public String getDisplayMessage()
	{
		return "There was an invalid response from the server, please try again later";
	}
}
