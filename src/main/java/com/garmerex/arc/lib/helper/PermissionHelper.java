package com.garmerex.arc.lib.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Tells where a runtime permission stands, and asks for it. Request codes are single bits, so that
 * one request for several permissions can carry their codes OR-ed together.
 */
public class PermissionHelper
{
	/**
	 * Each code is its own bit. A new code must take the next unused bit, or matchesRequestCode
	 * could not tell codes apart.
	 */
	public static final int LOCATION_REQUEST_CODE = 1;
	public static final int POST_NOTIFICATIONS_REQUEST_CODE = 1 << 1;
	public static final int CAMERA_REQUEST_CODE = 1 << 2;

	private static final String PREFERENCES = "permission_helper";

	/**
	 * The one of the listener's methods that answers where the permissions stand.
	 */
	public interface PermissionAskListener
	{
		/**
		 * Never asked for yet.
		 */
		void onPermissionAsk();

		/**
		 * Asked for before and denied; the system still lets the app ask again.
		 */
		void onPermissionPreviouslyDenied();

		/**
		 * Asked for before and denied for good: only the system settings can grant it now.
		 */
		void onPermissionDoNoAskAgain();

		void onPermissionGranted();
	}

	/**
	 * Calls exactly one listener method. Only permissions not yet granted are weighed, so an empty
	 * array reports granted. A rationale on any of them wins over the asked record. The asked
	 * flags are stored only when the ask branch is taken.
	 */
	public static void checkPermission(Context context, String[] permissions, PermissionAskListener listener)
	{
		boolean granted = true;
		boolean asked = true;
		boolean rationale = false;
		Activity activity = findActivity(context);

		for (String permission : permissions)
		{
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
			{
				granted = false;
				// Stays true only while every ungranted permission was asked before; one never
				// asked makes the whole set count as unasked.
				asked &= wasAsked(context, permission);
				// Without an activity the system cannot be asked for a rationale, so none is
				// counted.
				rationale |= activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
			}
		}

		if (granted)
		{
			listener.onPermissionGranted();
		}
		else if (rationale)
		{
			listener.onPermissionPreviouslyDenied();
		}
		else if (!asked)
		{
			for (String permission : permissions)
			{
				setAsked(context, permission);
			}
			listener.onPermissionAsk();
		}
		else
		{
			listener.onPermissionDoNoAskAgain();
		}
	}

	/**
	 * Asks for the permissions that have never been asked for; does nothing once they have.
	 */
	public static void requestPermissionsIfFirstTime(Activity activity, String[] permissions, int requestCode)
	{
		boolean asked = true;

		for (String permission : permissions)
		{
			// Every permission is marked as asked even when the request is skipped, so a later
			// call with the same set never asks.
			asked &= wasAsked(activity, permission);
			setAsked(activity, permission);
		}

		if (!asked)
		{
			ActivityCompat.requestPermissions(activity, permissions, requestCode);
		}
	}

	public static boolean matchesRequestCode(int requestCode, int permissionRequestCode)
	{
		// For example, request code 3 (location and notifications OR-ed) matches
		// LOCATION_REQUEST_CODE, since 3 & 1 == 1.
		return (requestCode & permissionRequestCode) == permissionRequestCode;
	}

	public static boolean isGranted(String permission, String[] permissions, int[] grantResults)
	{
		// Stops at the shorter array. An empty result, as when the request is interrupted, counts
		// as not granted.
		for (int i = 0; i < permissions.length && i < grantResults.length; i++)
		{
			if (permissions[i].equals(permission))
			{
				return grantResults[i] == PackageManager.PERMISSION_GRANTED;
			}
		}

		return false;
	}

	private static boolean wasAsked(Context context, String permission)
	{
		return preferences(context).getBoolean(permission, false);
	}

	private static void setAsked(Context context, String permission)
	{
		preferences(context).edit().putBoolean(permission, true).apply();
	}

	private static SharedPreferences preferences(Context context)
	{
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	private static Activity findActivity(Context context)
	{
		// Walks the wrapper chain, since the context handed in may wrap the activity rather than
		// be it.
		while (context instanceof ContextWrapper)
		{
			if (context instanceof Activity)
			{
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}

		return null;
	}
}
