// Stand-in for the content framework's developer helper. Developer mode is off unless switched on
// in the developer settings (the boolean preference "developer_mode"). A developer session needs a
// token from the content server's developer sign-in, which doesn't exist here: logging in
// switches developer mode off again and carries on with the live content. diagnostics() gives a
// Timber tree that appends each line to the diagnostics log shown by DiagnosticsActivity.
package com.garmerex.storm.content.developer.lib.helper;

import android.content.Context;
import androidx.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.garmerex.storm.ContentSettings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class DeveloperHelper
{
	public static final String PREFERENCE_DEVELOPER_MODE = "developer_mode";
	public static final String PREFERENCE_DEVELOPER_TOKEN = "developer_token";

	private static final List<Runnable> logoutCallbacks = new ArrayList<>();
	private static Context context;

	public interface SimpleCallback
	{
		void callback(@Nullable Context context);
	}

	public static void wrapSettings(Context context, ContentSettings settings)
	{
		DeveloperHelper.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static boolean isInDeveloperMode(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREFERENCE_DEVELOPER_MODE, false);
	}

	public static boolean isDeveloperTokenValid(Context context)
	{
		return !TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCE_DEVELOPER_TOKEN, null));
	}

	public static void registerLogoutCallback(Runnable callback)
	{
		logoutCallbacks.add(callback);
	}

	/**
	 * No developer sign-in server exists: developer mode is switched off, the logout callbacks
	 * run, and the callback is told with the context so the app carries on.
	 */
	public static void login(Context context, SimpleCallback callback)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit()
			.putBoolean(PREFERENCE_DEVELOPER_MODE, false)
			.remove(PREFERENCE_DEVELOPER_TOKEN)
			.apply();
		for (Runnable logoutCallback : logoutCallbacks) logoutCallback.run();
		callback.callback(context);
	}

	/**
	 * The file the diagnostics lines are written to; null before wrapSettings.
	 */
	public static File getDiagnosticsFile()
	{
		return context == null ? null : new File(context.getFilesDir(), "diagnostics.log");
	}

	public static Timber.Tree diagnostics()
	{
		return new Timber.Tree()
		{
			@Override
			protected void log(int priority, String tag, String message, Throwable t)
			{
				Log.println(priority, "Diagnostics", message);
				File file = getDiagnosticsFile();
				if (file == null) return;
				try (PrintWriter writer = new PrintWriter(new FileWriter(file, true)))
				{
					writer.println(new Date() + " " + message);
				}
				catch (IOException e)
				{
					Log.w("Diagnostics", "Could not write the diagnostics log", e);
				}
			}
		};
	}
}
