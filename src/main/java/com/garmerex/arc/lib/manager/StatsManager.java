/*
 * Eager singleton that forwards events and screen views to Firebase Analytics. initialise must run
 * first; until then every send call returns without logging, as do calls with a null category,
 * action or page name.
 */
package com.garmerex.arc.lib.manager;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class StatsManager
{
    private static final StatsManager instance = new StatsManager();

    private FirebaseAnalytics firebaseAnalytics = null;

    public static StatsManager getInstance()
    {
        return instance;
    }

    public FirebaseAnalytics getFirebaseAnalytics()
    {
        return firebaseAnalytics;
    }

    public void initialise(final Context ctx)
    {
        firebaseAnalytics = FirebaseAnalytics.getInstance(ctx.getApplicationContext());
    }

    public void sendEvent(String category, String action)
    {
        sendEvent(category, action, null);
    }

    /**
     * The trimmed category becomes the event name, and action and the optional label become
     * trimmed bundle parameters. For example, (" donate ", "tap", null) logs event "donate" with
     * action "tap".
     */
    public void sendEvent(String category, String action, String label)
    {
        FirebaseAnalytics tracker = getFirebaseAnalytics();
        if (tracker == null || category == null || action == null)
        {
            return;
        }

        Bundle eventBundle = new Bundle();

        eventBundle.putString("action", action.trim());

        if (label != null)
        {
            eventBundle.putString("label", label.trim());
        }

        tracker.logEvent(category.trim(), eventBundle);
    }

    /**
     * Logs the standard "screen_view" event with the trimmed page name and an empty screen class.
     */
    public void sendPage(String pageName)
    {
        FirebaseAnalytics tracker = getFirebaseAnalytics();
        if (tracker == null || pageName == null)
        {
            return;
        }

        Bundle eventBundle = new Bundle();
        eventBundle.putString("screen_name", pageName.trim());
        eventBundle.putString("screen_class", "");

        tracker.logEvent("screen_view", eventBundle);
    }

    /**
     * Arguments map in order to category, action and label.
     */
    public void registerEvent(String eventName, String pagename, final String section)
    {
        sendEvent(eventName, pagename, section);
    }

    /**
     * The context argument is not used.
     */
    public void registerPage(String name, final Context context)
    {
        sendPage(name);
    }
}
