/*
 * Fills the analyticsManager field of a SignupAgeInvalidActivity. The factory create wraps a
 * provider, and injectMembers asks that provider for an AnalyticsManager and passes it to the
 * static injectAnalyticsManager, which writes the field directly. The field must therefore be
 * visible within this package.
 */
package com.garmerex.arc.blood.signup;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SignupAgeInvalidActivity_MembersInjector implements MembersInjector<SignupAgeInvalidActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SignupAgeInvalidActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(SignupAgeInvalidActivity instance) {
    // A new provider lookup happens on every call, so whether instances share one manager depends
    // on the provider's scope.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<SignupAgeInvalidActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SignupAgeInvalidActivity_MembersInjector(analyticsManagerProvider);
  }

  // Can be called on its own to set the field without going through a provider.
  public static void injectAnalyticsManager(SignupAgeInvalidActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
