// Stand-in for the content framework's update manager. No update server exists here, so there is
// nothing to download: checking the local content removes a copy under the storage path that the
// integrity manager rejects, so the bundled assets are read again, and tells the update listener.
package com.garmerex.storm.content.lib.manager;

import com.garmerex.storm.content.lib.listener.UpdateListener;

import java.io.File;

public class UpdateManager
{
	private final File storage;
	private final BundleIntegrityManager integrityManager;
	private final UpdateListener updateListener;

	public UpdateManager(File storage, BundleIntegrityManager integrityManager, UpdateListener updateListener)
	{
		this.storage = storage;
		this.integrityManager = integrityManager;
		this.updateListener = updateListener;
	}

	public void checkForUpdatesToLocalContent()
	{
		if (storage.exists() && !integrityManager.isBundleValid(storage))
		{
			MigrationManager.delete(storage);
			if (updateListener != null)
			{
				updateListener.onUpdateDownloaded();
			}
		}
	}
}
