/*
 * Dagger factory for NotificationToastManager that resolves AnalyticsManager on each get() and
 * passes it to AppModule.provideNotificationToastManager. Building the toast manager therefore
 * pulls in the chain of AnalyticsManager, UserManager and APIManager, each built by its own
 * factory.
 */
package com.garmerex.arc.lib.di;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.NotificationToastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideNotificationToastManagerFactory
    implements Factory<NotificationToastManager> {
  private final AppModule module;

  /**
   * Resolved eagerly in get(); unlike the achievement providers it is not part of a cycle, so no
   * deferral is needed.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private AppModule_ProvideNotificationToastManagerFactory(
      AppModule module, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public NotificationToastManager get() {
    return provideNotificationToastManager(module, analyticsManagerProvider.get());
  }

  public static AppModule_ProvideNotificationToastManagerFactory create(
      AppModule module, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppModule_ProvideNotificationToastManagerFactory(module, analyticsManagerProvider);
  }

  public static NotificationToastManager provideNotificationToastManager(
      AppModule instance, AnalyticsManager analyticsManager) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideNotificationToastManager(analyticsManager));
  }
}
