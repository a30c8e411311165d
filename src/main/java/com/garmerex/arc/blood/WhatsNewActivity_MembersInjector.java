/*
 * Fills the one @Inject field of WhatsNewActivity, the AnalyticsManager, from a Dagger provider.
 * The provider is read once each time injectMembers runs. The static injectAnalyticsManager writes
 * the protected field directly and can also be called on its own.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WhatsNewActivity_MembersInjector implements MembersInjector<WhatsNewActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private WhatsNewActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(WhatsNewActivity instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<WhatsNewActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // The private constructor makes create the only way to build an instance.
    return new WhatsNewActivity_MembersInjector(analyticsManagerProvider);
  }

  public static void injectAnalyticsManager(WhatsNewActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
