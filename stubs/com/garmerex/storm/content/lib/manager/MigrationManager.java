// Stand-in for the content framework's migration manager: after the app itself was installed or
// updated, a copy of the content under the storage path that is older than the app is removed, so
// the newer bundle in the app's assets is used.
package com.garmerex.storm.content.lib.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

public class MigrationManager
{
	private final Context context;
	private final File storage;

	public MigrationManager(Context context, File storage)
	{
		this.context = context;
		this.storage = storage;
	}

	/**
	 * Returns true when the stored copy was older than the installed app and has been removed.
	 */
	public boolean migrate()
	{
		if (!storage.exists()) return false;

		long installed;
		try
		{
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}

		if (storage.lastModified() >= installed) return false;

		delete(storage);
		return true;
	}

	static void delete(File file)
	{
		File[] children = file.listFiles();
		if (children != null)
		{
			for (File child : children) delete(child);
		}
		file.delete();
	}
}
