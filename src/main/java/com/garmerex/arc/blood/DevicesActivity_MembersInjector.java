/*
 * Dagger members injector for DevicesActivity, which sets its single analyticsManager field from a
 * provider. Instances come only from create, because the constructor is private.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DevicesActivity_MembersInjector implements MembersInjector<DevicesActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private DevicesActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(DevicesActivity instance) {
    // A value is taken from the provider on every injection, so each activity gets whatever
    // instance that provider's scope yields.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<DevicesActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new DevicesActivity_MembersInjector(analyticsManagerProvider);
  }

  // Assigns the field directly and can be used without an injector instance.
  public static void injectAnalyticsManager(DevicesActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
