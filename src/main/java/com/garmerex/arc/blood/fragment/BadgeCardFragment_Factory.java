/*
 * Builds BadgeCardFragment objects for dependency injection. create stores the two providers, and
 * each get() reads both and calls newInstance, which invokes the injectable constructor, so every
 * call yields a new fragment.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BadgeCardFragment_Factory implements Factory<BadgeCardFragment> {
  private final Provider<AchievementManager> achievementManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private BadgeCardFragment_Factory(Provider<AchievementManager> achievementManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.achievementManagerProvider = achievementManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BadgeCardFragment get() {
    return newInstance(achievementManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static BadgeCardFragment_Factory create(
      Provider<AchievementManager> achievementManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BadgeCardFragment_Factory(achievementManagerProvider, analyticsManagerProvider);
  }

  /**
   * Forwards both managers in constructor order and adds no checks, so null managers reach the
   * fragment unchanged.
   */
  public static BadgeCardFragment newInstance(AchievementManager achievementManager,
      AnalyticsManager analyticsManager) {
    return new BadgeCardFragment(achievementManager, analyticsManager);
  }
}
