/*
 * Builds BiometricsPermissionsFragment instances for Dagger from a UserManager provider and an
 * AnalyticsManager provider. The private constructor makes create the only way to obtain the
 * factory. get resolves both providers on every call and passes the values to newInstance, which
 * calls the fragment's constructor directly.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BiometricsPermissionsFragment_Factory implements Factory<BiometricsPermissionsFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private BiometricsPermissionsFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BiometricsPermissionsFragment get() {
    // Each call yields a new fragment; whether the managers are shared between fragments depends
    // on what the providers return.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static BiometricsPermissionsFragment_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BiometricsPermissionsFragment_Factory(userManagerProvider, analyticsManagerProvider);
  }

  public static BiometricsPermissionsFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager) {
    return new BiometricsPermissionsFragment(userManager, analyticsManager);
  }
}
