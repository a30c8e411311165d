/*
 * Dagger factory for AppointmentLocationFragment. It holds a provider for each constructor
 * dependency and builds a new fragment from their current values on each get().
 */
package com.garmerex.arc.blood.appointment.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppointmentLocationFragment_Factory implements Factory<AppointmentLocationFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private AppointmentLocationFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AppointmentLocationFragment get() {
    // Each call resolves both providers again and returns a new fragment, so instances are never
    // shared.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Wraps the two providers. The constructor is private, so instances are created only through
   * this method.
   */
  public static AppointmentLocationFragment_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppointmentLocationFragment_Factory(userManagerProvider, analyticsManagerProvider);
  }

  /**
   * Builds a fragment directly from already-resolved dependencies, without going through
   * providers.
   */
  public static AppointmentLocationFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager) {
    return new AppointmentLocationFragment(userManager, analyticsManager);
  }
}
