package com.garmerex.arc.lib.manager;

import com.garmerex.storm.content.lib.manager.BundleIntegrityManager;

import java.io.File;

/**
 * Accepts a content bundle only when, besides the app map, it holds the data files this app loads
 * at start-up (badges, stories and frames); otherwise the bundled copy is used.
 */
public class CustomBundleIntegrityManager extends BundleIntegrityManager
{
	private static final String[] REQUIRED_FILES = {
		"data/badges.json",
		"data/stories.json",
		"data/frames.json"
	};

	@Override
	public boolean isBundleValid(File bundleDirectory)
	{
		// The base check runs first; a bundle that fails it is rejected without looking at these
		// files.
		if (!super.isBundleValid(bundleDirectory))
		{
			return false;
		}

		for (String file : REQUIRED_FILES)
		{
			// isFile also rejects a directory that has one of these names.
			if (!new File(bundleDirectory, file).isFile())
			{
				return false;
			}
		}
		return true;
	}
}
