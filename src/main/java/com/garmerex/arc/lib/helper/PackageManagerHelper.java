package com.garmerex.arc.lib.helper;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the package manager without its checked exception.
 */
public class PackageManagerHelper
{
	/**
	 * The package's information, or null when no such package is installed.
	 */
	public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName)
	{
		try
		{
			return packageManager.getPackageInfo(packageName, 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}
}
