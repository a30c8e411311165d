// Part of the content framework stand-in: opens the content a URI names through the URI resolver
// registered for its scheme (null when there is no resolver or no content).
package com.garmerex.storm.lib;

import android.net.Uri;

import java.io.InputStream;
import java.util.Map;

public class FileFactory
{
	private final Map<String, UriResolver> uriResolvers;

	public FileFactory(Map<String, UriResolver> uriResolvers)
	{
		this.uriResolvers = uriResolvers;
	}

	public InputStream loadFromUri(Uri uri)
	{
		UriResolver resolver = uri == null ? null : uriResolvers.get(uri.getScheme());
		return resolver == null ? null : resolver.resolve(uri);
	}
}
