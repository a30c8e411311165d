// Stand-in for the asynchttp library's ResponseHandler (not served by any registry). AsyncHttpClient drives its life
// cycle: onSend, then (off the main thread) onByteChunkReceived for each piece of the body and generateContent, then
// (on the main thread) onSuccess for a 2xx status or onFailure otherwise, then onFinish.
package net.callumtaylor.asynchttp.response;

import net.callumtaylor.asynchttp.obj.ConnectionInfo;

public abstract class ResponseHandler<E>
{
	private final ConnectionInfo connectionInfo = new ConnectionInfo();
	protected E content;

	public ConnectionInfo getConnectionInfo()
	{
		return connectionInfo;
	}

	public E getContent()
	{
		return content;
	}

	/** Called on the main thread before the request is sent. */
	public void onSend()
	{
	}

	/** Called off the main thread for each piece of the response body; totalLength is -1 when unknown. */
	public abstract void onByteChunkReceived(byte[] chunk, long chunkLength, long totalProcessed, long totalLength);

	/** Called off the main thread once the whole body has arrived, to build the content. */
	public abstract void generateContent();

	public void onSuccess()
	{
	}

	public void onFailure()
	{
	}

	public void onFinish()
	{
	}
}
