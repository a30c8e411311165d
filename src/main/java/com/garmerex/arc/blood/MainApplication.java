/*
 * Sets up the application after super.onCreate: it pulls three managers through
 * ApplicationEntryPoint, passes them with this instance to MainApplicationInitialiser, and keeps
 * the returned image options in a static field. It also holds a static Adobe user string, and its
 * onStateChanged records in shared preferences whether the app is in the foreground.
 */
package com.garmerex.arc.blood;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.components.SingletonComponent;

@HiltAndroidApp
public class MainApplication extends Hilt_MainApplication implements LifecycleEventObserver {
    /**
     * Null until onCreate has run, so getImageOptions returns null before then.
     */
    private static DisplayImageOptions imageOptions;
    /**
     * Starts as an empty string, not null; setAdobeUser replaces it with whatever value it is
     * given.
     */
    private static String adobeUser = "";

    public static DisplayImageOptions getImageOptions() {
        return imageOptions;
    }

    public static void setAdobeUser(final String user) {
        adobeUser = user;
    }

    public static String getAdobeUser() { return adobeUser; }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface ApplicationEntryPoint {
        UserManager userManager();
        AchievementManager achievementManager();
        AnalyticsManager analyticsManager();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Read after super.onCreate, which is where the singleton component is set up.
        ApplicationEntryPoint entryPoint = EntryPoints.get(getApplicationContext(), ApplicationEntryPoint.class);
        imageOptions = MainApplicationInitialiser.initialiseMainApplication(
            this,
            this,
            entryPoint.userManager(),
            entryPoint.achievementManager(),
            entryPoint.analyticsManager())
            .imageOptions();
    }

// region: Lifecycle Overrides
// ================================================================================

    @Override
    public void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
        // Keep track of foreground/background state
        if (event == Lifecycle.Event.ON_START) {
            // ON_START stores true and ON_STOP stores false; all other events are ignored, so the
            // flag reflects the last start or stop received.
            getSharedPreferences("app_state", MODE_PRIVATE)
                .edit()
                .putBoolean("app_foregrounded", true)
                .apply();
        } else if (event == Lifecycle.Event.ON_STOP) {
            getSharedPreferences("app_state", MODE_PRIVATE)
                .edit()
                .putBoolean("app_foregrounded", false)
                .apply();
        }
    }
}
