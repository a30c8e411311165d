// Stand-in for the content framework's bundle integrity manager: decides whether a copy of the
// content bundle is whole enough to be used. By default a bundle is whole when it holds its app map
// (app.json); an app may subclass this with its own checks.
package com.garmerex.storm.content.lib.manager;

import java.io.File;

public class BundleIntegrityManager
{
	public boolean isBundleValid(File bundleDirectory)
	{
		return new File(bundleDirectory, "app.json").isFile();
	}
}
