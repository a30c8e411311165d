/*
 * Builds BadgesFragment instances for Dagger. It pulls a UserManager, an AchievementSynchroniser
 * and an AnalyticsManager from three providers and hands them to the fragment's constructor. The
 * constructor is private, so callers obtain the factory through create. Each get call asks every
 * provider again and then constructs a fresh fragment. newInstance is the same construction step
 * without providers.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.AchievementSynchroniser;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BadgesFragment_Factory implements Factory<BadgesFragment> {
  /**
   * Providers are stored rather than values, so the dependencies are resolved on every get call,
   * not once when the factory is built.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AchievementSynchroniser> achievementSynchroniserProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private BadgesFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AchievementSynchroniser> achievementSynchroniserProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.achievementSynchroniserProvider = achievementSynchroniserProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BadgesFragment get() {
    return newInstance(userManagerProvider.get(), achievementSynchroniserProvider.get(), analyticsManagerProvider.get());
  }

  public static BadgesFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<AchievementSynchroniser> achievementSynchroniserProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BadgesFragment_Factory(userManagerProvider, achievementSynchroniserProvider, analyticsManagerProvider);
  }

  public static BadgesFragment newInstance(UserManager userManager,
      AchievementSynchroniser achievementSynchroniser, AnalyticsManager analyticsManager) {
    return new BadgesFragment(userManager, achievementSynchroniser, analyticsManager);
  }
}
