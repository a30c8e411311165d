/*
 * Dagger factory for AchievementManager that forwards to AppModule.provideAchievementManager. Each
 * get() resolves UserManager and NotificationToastManager at once but passes the
 * AchievementSynchroniser provider unresolved, so the synchroniser, which needs
 * AchievementManager, is not built inside this call. create() only stores the module and
 * providers; nothing is built until get().
 */
package com.garmerex.arc.lib.di;

import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AchievementSynchroniser;
import com.garmerex.arc.lib.manager.NotificationToastManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideAchievementManagerFactory
    implements Factory<AchievementManager> {
  private final AppModule module;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Kept as a provider and never called in this factory; AchievementManager decides when to
   * resolve it.
   */
  private final Provider<AchievementSynchroniser> achievementSynchroniserProvider;

  private final Provider<NotificationToastManager> notificationToastManagerProvider;

  private AppModule_ProvideAchievementManagerFactory(
      AppModule module,
      Provider<UserManager> userManagerProvider,
      Provider<AchievementSynchroniser> achievementSynchroniserProvider,
      Provider<NotificationToastManager> notificationToastManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.achievementSynchroniserProvider = achievementSynchroniserProvider;
    this.notificationToastManagerProvider = notificationToastManagerProvider;
  }

  @Override
  public AchievementManager get() {
    // Resolving notificationToastManagerProvider may in turn build AnalyticsManager and
    // UserManager, since the module builds the toast manager from analytics and analytics from the
    // user manager.
    return provideAchievementManager(
        module,
        userManagerProvider.get(),
        achievementSynchroniserProvider,
        notificationToastManagerProvider.get());
  }

  public static AppModule_ProvideAchievementManagerFactory create(
      AppModule module,
      Provider<UserManager> userManagerProvider,
      Provider<AchievementSynchroniser> achievementSynchroniserProvider,
      Provider<NotificationToastManager> notificationToastManagerProvider) {
    return new AppModule_ProvideAchievementManagerFactory(
        module,
        userManagerProvider,
        achievementSynchroniserProvider,
        notificationToastManagerProvider);
  }

  public static AchievementManager provideAchievementManager(
      AppModule instance,
      UserManager userManager,
      javax.inject.Provider<AchievementSynchroniser> achievementSynchroniserProvider,
      NotificationToastManager notificationToastManager) {
    // Throws NullPointerException if the module method returns null, so the graph never holds a
    // null AchievementManager.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAchievementManager(
            userManager, achievementSynchroniserProvider, notificationToastManager));
  }
}
