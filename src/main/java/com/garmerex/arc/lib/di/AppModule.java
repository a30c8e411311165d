/*
 * Binds the app's managers into the Dagger graph, wiring each from the services it needs.
 * UserManager, built from APIManager, sits at the root: launch intents, notes, configuration,
 * teams and analytics all take it, and NotificationToastManager takes AnalyticsManager.
 * AchievementManager and AchievementSynchroniser need each other, so each receives the other
 * through a Provider, which defers the lookup until it is first called. Every binding but
 * NotesDatabase is @Singleton, so the component builds each of those once and reuses it.
 */
package com.garmerex.arc.lib.di;

import android.content.Context;

import com.garmerex.arc.lib.LaunchIntentManager;
import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.helper.UserConfigurationHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AchievementSynchroniser;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.NotificationToastManager;
import com.garmerex.arc.lib.manager.TeamManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    @Provides
    @Singleton
    public UserManager provideUserManager(final APIManager apiManager) {
        return new UserManager(apiManager);
    }

    @Provides
    @Singleton
    public LaunchIntentManager provideLaunchIntentManager(final UserManager userManager) {
        return new LaunchIntentManager(userManager);
    }

    /**
     * Left unscoped, so the component calls this on each request; whether the same database object
     * comes back is up to NotesDatabase.getInstance.
     */
    @Provides
    public NotesDatabase provideNotesDatabase(final Context appContext, final UserManager userManager) {
        return NotesDatabase.getInstance(appContext, userManager);
    }

    @Provides
    @Singleton
    public UserConfigurationHelper provideUserConfigurationHelper(final UserManager userManager){
        return new UserConfigurationHelper(userManager);
    }

    @Provides
    @Singleton
    public TeamManager provideTeamManager(final UserManager userManager){
        return new TeamManager(userManager);
    }

    /**
     * Taking a Provider of AchievementSynchroniser lets this manager be built before the
     * synchroniser exists, since the synchroniser in turn needs AchievementManager.
     */
    @Provides
    @Singleton
    public AchievementManager provideAchievementManager(final UserManager userManager,
                                                        final Provider<AchievementSynchroniser> achievementSynchroniserProvider,
                                                        final NotificationToastManager notificationToastManager){
        return new AchievementManager(userManager, achievementSynchroniserProvider, notificationToastManager);
    }

    @Provides
    @Singleton
    public AchievementSynchroniser provideAchievementSynchroniser(final Context appContext,
                                                                  final Provider<AchievementManager> achievementManagerProvider,
                                                                  final APIManager apiManager){
        return new AchievementSynchroniser(appContext, achievementManagerProvider, apiManager);
    }

    @Provides
    @Singleton
    public AnalyticsManager provideAnalyticsManager(final UserManager userManager){
        return new AnalyticsManager(userManager);
    }

    @Provides
    @Singleton
    public NotificationToastManager provideNotificationToastManager(final AnalyticsManager analyticsManager){
        return new NotificationToastManager(analyticsManager);
    }
}
