// Part of the content framework stand-in: opens the content a URI of one scheme names (the
// "cache" resolver of ContentSettings opens the content bundle). Null when there is none.
package com.garmerex.storm.lib;

import android.net.Uri;

import java.io.InputStream;

public interface UriResolver
{
	InputStream resolve(Uri uri);
}
