// Stand-in for the Adobe mobile SDK's MobileCore (an analytics service, not served by any registry): it accepts the
// calls and sends nothing; tracked states and actions are kept in memory so that a test can read them.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore
{
	/** One trackState or trackAction call. */
	public static final class Tracked
	{
		public final String name;
		public final Map<String, String> contextData;

		Tracked(String name, Map<String, String> contextData)
		{
			this.name = name;
			this.contextData = contextData == null ? Collections.emptyMap() : new HashMap<>(contextData);
		}
	}

	private static final List<Tracked> trackedStates = new ArrayList<>();
	private static final List<Tracked> trackedActions = new ArrayList<>();

	private MobileCore()
	{
	}

	public static void setApplication(Application application)
	{
	}

	public static void setLogLevel(LoggingMode mode)
	{
	}

	/** Calls back at once: there is nothing to start. */
	public static void start(AdobeCallback<Object> callback)
	{
		callback.call(null);
	}

	public static void configureWithAppID(String appId)
	{
	}

	public static void lifecycleStart(Map<String, String> additionalContextData)
	{
	}

	public static void lifecyclePause()
	{
	}

	/**
	 * Only recorded in memory here; the Adobe SDK sends tracked states to its servers.
	 */
	public static synchronized void trackState(String state, Map<String, String> contextData)
	{
		trackedStates.add(new Tracked(state, contextData));
	}

	public static synchronized void trackAction(String action, Map<String, String> contextData)
	{
		trackedActions.add(new Tracked(action, contextData));
	}

	public static synchronized List<Tracked> getTrackedStates()
	{
		return new ArrayList<>(trackedStates);
	}

	public static synchronized List<Tracked> getTrackedActions()
	{
		return new ArrayList<>(trackedActions);
	}

	/** Forgets what was tracked, e.g. between tests. */
	public static synchronized void clearTracked()
	{
		trackedStates.clear();
		trackedActions.clear();
	}
}
