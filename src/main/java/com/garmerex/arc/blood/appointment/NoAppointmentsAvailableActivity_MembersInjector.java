/*
 * Fills NoAppointmentsAvailableActivity's analyticsManager field from a provider. create wraps the
 * provider in a new injector. injectMembers asks the provider for an instance on every call and
 * assigns it through the static injectAnalyticsManager, which writes the field directly. That
 * direct write works only while the field stays non-private and this class stays in the activity's
 * package.
 */
package com.garmerex.arc.blood.appointment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoAppointmentsAvailableActivity_MembersInjector implements MembersInjector<NoAppointmentsAvailableActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private NoAppointmentsAvailableActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(NoAppointmentsAvailableActivity instance) {
    // Calls get on each injection; whether repeated injections share one manager depends on the
    // provider's binding scope.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<NoAppointmentsAvailableActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NoAppointmentsAvailableActivity_MembersInjector(analyticsManagerProvider);
  }

  // The annotation names the exact field being set, so renaming the activity's field must keep
  // this in step.
  @InjectedFieldSignature("com.garmerex.arc.blood.appointment.NoAppointmentsAvailableActivity.analyticsManager")
  public static void injectAnalyticsManager(NoAppointmentsAvailableActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
