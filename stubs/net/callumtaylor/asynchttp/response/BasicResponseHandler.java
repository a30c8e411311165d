// Stand-in for the asynchttp library's BasicResponseHandler (not served by any registry): the body as text.
package net.callumtaylor.asynchttp.response;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class BasicResponseHandler extends ResponseHandler<String>
{
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	@Override
	public void onByteChunkReceived(byte[] chunk, long chunkLength, long totalProcessed, long totalLength)
	{
		bytes.write(chunk, 0, (int) chunkLength);
	}

	@Override
	public void generateContent()
	{
		content = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
