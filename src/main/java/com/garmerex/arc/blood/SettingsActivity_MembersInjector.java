/*
 * Dagger members injector for SettingsActivity with a single dependency. Each injectMembers call
 * takes one analytics manager from its provider and assigns it through the static
 * injectAnalyticsManager, which generated code can also call directly. Instances come only from
 * create, because the constructor is private.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SettingsActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SettingsActivity_MembersInjector(analyticsManagerProvider);
  }

  public static void injectAnalyticsManager(SettingsActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
