/*
 * Dagger Factory for SignupBiometricsPermissionsFragment, holding one provider for the UserManager
 * and one for the AnalyticsManager.
 */
package com.garmerex.arc.blood.signup.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignupBiometricsPermissionsFragment_Factory implements
    Factory<SignupBiometricsPermissionsFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SignupBiometricsPermissionsFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SignupBiometricsPermissionsFragment get() {
    // Both providers are resolved on every get() call, in constructor argument order, and then
    // passed to newInstance.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static SignupBiometricsPermissionsFragment_Factory create(
      Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    // Only the static create method can build the factory, because the constructor is private.
    return new SignupBiometricsPermissionsFragment_Factory(userManagerProvider, analyticsManagerProvider);
  }

  /**
   * Builds the fragment directly from managers the caller already holds, without any provider.
   */
  public static SignupBiometricsPermissionsFragment newInstance(UserManager userManager, AnalyticsManager analyticsManager) {
    return new SignupBiometricsPermissionsFragment(userManager, analyticsManager);
  }
}
