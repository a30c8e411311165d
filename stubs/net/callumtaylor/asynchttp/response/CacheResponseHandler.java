// Stand-in for the asynchttp library's CacheResponseHandler (not served by any registry): writes the body to a file.
package net.callumtaylor.asynchttp.response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class CacheResponseHandler extends ResponseHandler<File>
{
	private final File file;
	private OutputStream out;
	private IOException error;

	/** @param filePath the file the body is written to; it is replaced if it exists. */
	public CacheResponseHandler(String filePath)
	{
		this.file = new File(filePath);
	}

	@Override
	public void onByteChunkReceived(byte[] chunk, long chunkLength, long totalProcessed, long totalLength)
	{
		if (error != null) return;

		try
		{
			if (out == null)
			{
				out = new FileOutputStream(file);
			}
			out.write(chunk, 0, (int) chunkLength);
		}
		catch (IOException e)
		{
			error = e;
		}
	}

	/** The content is the written file; throws when it could not be written. */
	@Override
	public void generateContent()
	{
		try
		{
			if (out == null)
			{
				out = new FileOutputStream(file);
			}
			out.close();
		}
		catch (IOException e)
		{
			if (error == null) error = e;
		}

		if (error != null)
		{
			throw new UncheckedIOException(error);
		}
		content = file;
	}
}
