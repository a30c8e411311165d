/*
 * Sets NotificationSettingsActivity's analyticsManager from a provider. create keeps the provider,
 * and each injectMembers call asks it for a value and assigns it through the static
 * injectAnalyticsManager.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class NotificationSettingsActivity_MembersInjector implements MembersInjector<NotificationSettingsActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private NotificationSettingsActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(NotificationSettingsActivity instance) {
    // The provider is asked again on every injectMembers call. Whether the same object comes back
    // depends on its binding.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<NotificationSettingsActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NotificationSettingsActivity_MembersInjector(analyticsManagerProvider);
  }

  /**
   * The annotation names the field this static method writes. The method can be called without an
   * injector instance.
   */
  @InjectedFieldSignature("com.garmerex.arc.blood.NotificationSettingsActivity.analyticsManager")
  public static void injectAnalyticsManager(NotificationSettingsActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
