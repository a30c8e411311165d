// Stand-in for the content framework's content settings: where the content bundle lives and how it
// is read and kept up to date. The bundle is the app's assets; a copy under the storage path, when
// there is one, takes precedence. Both are read through the "cache" URI resolver
// (cache://app.json, cache://languages/usa_en.json...). No update server exists here, so the
// update and migration managers work on the local bundle only.
package com.garmerex.storm;

import android.content.Context;
import android.net.Uri;

import com.garmerex.storm.content.lib.Environment;
import com.garmerex.storm.content.lib.listener.UpdateListener;
import com.garmerex.storm.content.lib.manager.BundleIntegrityManager;
import com.garmerex.storm.content.lib.manager.MigrationManager;
import com.garmerex.storm.content.lib.manager.UpdateManager;
import com.garmerex.storm.lib.UriResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ContentSettings
{
	private static ContentSettings instance;

	private final String storagePath;
	private final UpdateListener updateListener;
	private final UpdateManager updateManager;
	private final MigrationManager migrationManager;
	private final Map<String, UriResolver> uriResolvers = new HashMap<>();

	private ContentSettings(Builder builder)
	{
		Context context = builder.context;
		storagePath = new File(context.getFilesDir(), "content").getAbsolutePath();
		updateListener = builder.updateListener;
		BundleIntegrityManager integrityManager = builder.bundleIntegrityManager != null ? builder.bundleIntegrityManager : new BundleIntegrityManager();
		updateManager = new UpdateManager(new File(storagePath), integrityManager, updateListener);
		migrationManager = new MigrationManager(context, new File(storagePath));
		uriResolvers.put("cache", uri -> openCached(context, uri));
	}

	public static ContentSettings getInstance()
	{
		return instance;
	}

	public Map<String, UriResolver> getUriResolvers()
	{
		return uriResolvers;
	}

	public String getStoragePath()
	{
		return storagePath;
	}

	public UpdateListener getUpdateListener()
	{
		return updateListener;
	}

	public UpdateManager getUpdateManager()
	{
		return updateManager;
	}

	public MigrationManager getMigrationManager()
	{
		return migrationManager;
	}

	/**
	 * Opens cache://path from the storage path, or else from the bundled assets; null when
	 * neither holds it.
	 */
	private InputStream openCached(Context context, Uri uri)
	{
		String path = (uri.getHost() == null ? "" : uri.getHost()) + (uri.getPath() == null ? "" : uri.getPath());
		try
		{
			File stored = new File(storagePath, path);
			if (stored.isFile())
			{
				return new FileInputStream(stored);
			}
			return context.getAssets().open(path);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public static class Builder
	{
		private final Context context;
		private BundleIntegrityManager bundleIntegrityManager;
		private UpdateListener updateListener;

		public Builder(Context context)
		{
			this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}

		// The app id, content server, version and environment name where updates would come
		// from; no update server exists here, so they are not used.
		public Builder appId(String appId)
		{
			return this;
		}

		public Builder contentBaseUrl(String contentBaseUrl)
		{
			return this;
		}

		public Builder contentVersion(String contentVersion)
		{
			return this;
		}

		public Builder contentEnvironment(Environment environment)
		{
			return this;
		}

		public Builder bundleIntegrityManager(BundleIntegrityManager bundleIntegrityManager)
		{
			this.bundleIntegrityManager = bundleIntegrityManager;
			return this;
		}

		public Builder updateListener(UpdateListener updateListener)
		{
			this.updateListener = updateListener;
			return this;
		}

		public ContentSettings build()
		{
			instance = new ContentSettings(this);
			return instance;
		}
	}
}
