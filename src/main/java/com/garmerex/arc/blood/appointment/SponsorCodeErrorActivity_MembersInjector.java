/*
 * Fills SponsorCodeErrorActivity's analyticsManager field from a provider. create wraps the
 * provider in a new injector. injectMembers asks the provider for an instance on every call and
 * assigns it through the static injectAnalyticsManager. That method writes the field directly, so
 * the field must stay non-private and this class must stay in the activity's package.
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
public final class SponsorCodeErrorActivity_MembersInjector implements MembersInjector<SponsorCodeErrorActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SponsorCodeErrorActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(SponsorCodeErrorActivity instance) {
    // Calls get on each injection; whether repeated injections share one manager depends on the
    // provider's binding scope.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<SponsorCodeErrorActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SponsorCodeErrorActivity_MembersInjector(analyticsManagerProvider);
  }

  // The annotation names the exact field being set, so renaming the activity's field must keep
  // this in step.
  @InjectedFieldSignature("com.garmerex.arc.blood.appointment.SponsorCodeErrorActivity.analyticsManager")
  public static void injectAnalyticsManager(SponsorCodeErrorActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
