package com.garmerex.arc.lib.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.MainApplication;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.util.GooglePlayVersionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Manages sending analytics to Adobe Analytics
 */
public class AnalyticsManager
{
	/**
	 * Stays null until initialise runs; displaySnackBar then shows nothing.
	 */
	private SharedPreferences prefs;
	private Context context;

	private final UserManager userManager;

	public AnalyticsManager(UserManager userManager) {
		this.userManager = userManager;
	}

	public void initialise(Context cntx)
	{
		context = cntx;
		prefs = context.getSharedPreferences("blood_app", Context.MODE_PRIVATE);
		// Refreshes the update state that getHashKeys later reads into cd.updateapp.
		GooglePlayVersionUtils.refreshUpdateAvailability(cntx);
	}

	/**
	 * page impression tracking
	 */
	public void sendTrackState (String state, String screenName, String appSection) {
		Map<String, String> hashKeys = getHashKeys(screenName, appSection);
		displaySnackBar(hashKeys);

		MobileCore.trackState(state, hashKeys);
	}

	/**
	 * page impression tracking with one extra parameter for custom / unusual needs
	 */
	public void sendTrackState (String state, String screenName, String appSection,
								Pair<String,String> param) {
		Map<String, String> hashKeys = getHashKeys(screenName, appSection);
		// A param key matching a standard key overwrites it, because params are added after
		// getHashKeys.
		hashKeys.put(param.first, param.second);
		displaySnackBar(hashKeys);

		MobileCore.trackState(state, hashKeys);
	}

	/**
	 * page impression tracking with extra parameters for custom / unusual needs
	 */
	public void sendTrackState (String state, String screenName, String appSection,
								ArrayList<Pair<String, String>> params) {
		Map<String, String> hashKeys = getHashKeys(screenName, appSection);

		for (Pair<String,String> param : params) {
			hashKeys.put(param.first, param.second);
		}
		displaySnackBar(hashKeys);

		MobileCore.trackState(state, hashKeys);
	}


	/**
	 * Static page impression tracking with an experience value
	 */
	public void sendTrackState (String state, String screenName, String appSection, String experience) {
		Map<String, String> hashKeys = getHashKeys(screenName, appSection);
		hashKeys.put("cd.experience", experience);
		displaySnackBar(hashKeys);

		MobileCore.trackState(state, hashKeys);
	}

	/**
	 * action tracking with an event value
	 */
	public void sendTrackAction (String state, String screenName, String appSection, String event) {
		Map<String, String> hashKeys = getHashKeys(screenName, appSection);
		hashKeys.put("cd.event", event);

		// Actions are tracked before the debug toast is shown, while states show the toast first.
		MobileCore.trackAction(state, hashKeys);

		displaySnackBar(hashKeys);
	}

	/**
	 * action tracking with extra parameter for custom / unusual needs
	 */
	public void sendTrackAction (String state, String screenName, String appSection, String event,
								 Pair<String, String> param) {
		Map<String, String> hashKeys = getHashKeys(screenName, appSection);
		hashKeys.put("cd.event", event);
		hashKeys.put(param.first, param.second);

		MobileCore.trackAction(state, hashKeys);

		displaySnackBar(hashKeys);
	}

	/**
	 * Static page impression with experience and promotion values
	 */
	public void sendTrackState (String state, String screenName, String appSection, String experience,
			String promotion) {
		Map<String, String> hashKeys = getHashKeys(screenName, appSection);
		hashKeys.put("cd.experience", experience);
		hashKeys.put("cd.promotions", promotion);
		displaySnackBar(hashKeys);

		MobileCore.trackState(state, hashKeys);
	}

	/**
	 * button press or click to trigger analytics of events perform text label describing click action
	 */
	public void sendTrackAction (String state, String screenName, String appSection, String event, String action) {
		Map<String, String> hashKeys = getHashKeys(screenName, appSection);
		hashKeys.put("cd.event", event);
		// Adds an "a.action" value alongside cd.event.
		hashKeys.put("a.action", action);

		MobileCore.trackAction(state, hashKeys);

		displaySnackBar(hashKeys);
	}

	/**
	 * Creates a string with all objects within the map, one entry per line
	 *
	 * @param additionalContextData
	 */
	private static String getFormattedOption(Map<String, String> additionalContextData) {
		// Not called in this class. Any ", " inside a value also becomes a line break.
		return additionalContextData.toString().replace("{", "").replace("}", "").replace(", ", "\n");
	}

	/**
	 * Used to create the hashkey used by the adobe sdk
	 * Get set data for the methods cd.loggedinstate and cd.mid
	 *
	 * @param cdScreenName
	 * @param cdAppSection
	 */
	private Map<String, String> getHashKeys (String cdScreenName, String cdAppSection) {

		String loggedInState = userManager.isAuthenticated() ? "logged-in" : "logged-out";

		Map<String, String> hashKeys = new HashMap<>();
		hashKeys.put("cd.screenname", cdScreenName);
		hashKeys.put("cd.appsection", cdAppSection);
		hashKeys.put("cd.loggedinstate", loggedInState);
		hashKeys.put("cd.mid", MainApplication.getAdobeUser());
		hashKeys.put("cd.platform", "Android");

		// Assumes getUser() is never null here; every tracking call goes through this line.
		if (userManager.getUser().getEmailVerificationStatus() != null) {
			hashKeys.put("cd.emailverified", userManager.getUser().getEmailVerificationStatus().getState());
		}

		int availability = GooglePlayVersionUtils.getUpdateAvailability();

		String updateAvailable = "unknown";

		// Availability 1 maps to "updated" and 2 to "not-updated"; any other value is "unknown".
		if (availability == 1) {
			updateAvailable = "updated";
		} else if (availability == 2) {
			updateAvailable = "not-updated";
		}

		hashKeys.put("cd.updateapp", updateAvailable);

		return hashKeys;
	}

	/**
	 * Shows the tracked data in a toast when enabled in the preferences
	 *
	 * @param theData to convert to string
	 */
	private void displaySnackBar(Map<String,String> theData) {

		// The debug toast shows only when the "adobe_analytics" preference is true.
		if (prefs != null && prefs.getBoolean("adobe_analytics", false)) {
			String message = theData.toString();

			View root = LayoutInflater.from(context).inflate(R.layout.toast, null);

			TextView text = root.findViewById(androidx.media.R.id.text);
			// Strips the map's surrounding braces, so "{a=1, b=2}" is shown as "a=1" and "b=2" on
			// separate lines.
			text.setText(message.substring(1, message.length() - 1).replace(", ", "\n"));

			Toast toast = new Toast(context);
			toast.setGravity(Gravity.BOTTOM, 0,
					context.getResources().getDimensionPixelSize(R.dimen.spacing_big_large));
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(root);
			toast.show();
		}
	}
}
