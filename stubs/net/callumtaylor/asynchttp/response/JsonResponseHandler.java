// Stand-in for the asynchttp library's JsonResponseHandler (not served by any registry): the body parsed with Gson.
package net.callumtaylor.asynchttp.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class JsonResponseHandler extends ResponseHandler<JsonElement>
{
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	/** The body as text; the tree's handler reads it by reflection when parsing fails. */
	private final StringBuffer stringBuffer = new StringBuffer();

	@Override
	public void onByteChunkReceived(byte[] chunk, long chunkLength, long totalProcessed, long totalLength)
	{
		bytes.write(chunk, 0, (int) chunkLength);
	}

	/** An empty body leaves the content null; a body that is not JSON throws. */
	@Override
	public void generateContent()
	{
		stringBuffer.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
		if (stringBuffer.length() > 0)
		{
			content = JsonParser.parseString(stringBuffer.toString());
		}
	}
}
