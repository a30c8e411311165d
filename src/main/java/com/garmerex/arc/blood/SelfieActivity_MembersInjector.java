/*
 * Dagger members injector for SelfieActivity. It keeps one provider each for the achievement
 * manager, the share intent factory and the analytics manager. Each injectMembers call takes a
 * value from each provider, in that order, and assigns it to the matching field through the static
 * inject methods. Generated code can also call those methods directly to set a single field.
 * Instances come only from create, because the constructor is private.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelfieActivity_MembersInjector implements MembersInjector<SelfieActivity> {
  private final Provider<AchievementManager> achievementManagerProvider;

  private final Provider<ShareIntentFactory> shareIntentFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SelfieActivity_MembersInjector(Provider<AchievementManager> achievementManagerProvider,
      Provider<ShareIntentFactory> shareIntentFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.achievementManagerProvider = achievementManagerProvider;
    this.shareIntentFactoryProvider = shareIntentFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(SelfieActivity instance) {
    // get is called on every injection, so whether two activities share an instance depends on the
    // bindings behind the providers, not on this class.
    injectAchievementManager(instance, achievementManagerProvider.get());
    injectShareIntentFactory(instance, shareIntentFactoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<SelfieActivity> create(
      Provider<AchievementManager> achievementManagerProvider,
      Provider<ShareIntentFactory> shareIntentFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SelfieActivity_MembersInjector(achievementManagerProvider, shareIntentFactoryProvider, analyticsManagerProvider);
  }

  // Each static setter performs one plain field assignment with no null check, so whatever the
  // provider or caller passes is stored as is.
  public static void injectAchievementManager(SelfieActivity instance,
      AchievementManager achievementManager) {
    instance.achievementManager = achievementManager;
  }

  public static void injectShareIntentFactory(SelfieActivity instance,
      ShareIntentFactory shareIntentFactory) {
    instance.shareIntentFactory = shareIntentFactory;
  }

  public static void injectAnalyticsManager(SelfieActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
