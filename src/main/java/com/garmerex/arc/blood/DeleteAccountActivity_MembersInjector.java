/*
 * Dagger members injector for DeleteAccountActivity, which sets its single analyticsManager field
 * from a provider. Instances come only from create, because the constructor is private.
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
public final class DeleteAccountActivity_MembersInjector implements MembersInjector<DeleteAccountActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private DeleteAccountActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(DeleteAccountActivity instance) {
    // A value is taken from the provider on every injection, so each activity gets whatever
    // instance that provider's scope yields.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<DeleteAccountActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new DeleteAccountActivity_MembersInjector(analyticsManagerProvider);
  }

  // Assigns the field directly and can be used without an injector instance.
  public static void injectAnalyticsManager(DeleteAccountActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
