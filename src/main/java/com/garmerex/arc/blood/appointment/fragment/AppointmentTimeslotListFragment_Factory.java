/*
 * Supplies AppointmentTimeslotListFragment instances for dependency injection. create stores three
 * providers, and each get call asks each provider for a value and passes the three results to
 * newInstance, which calls the fragment's three-argument constructor. Whether the managers are
 * shared between fragments depends on the providers, not on this class.
 */
package com.garmerex.arc.blood.appointment.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppointmentTimeslotListFragment_Factory implements Factory<AppointmentTimeslotListFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private AppointmentTimeslotListFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public AppointmentTimeslotListFragment get() {
    // The providers are asked in constructor-parameter order: user, analytics, then API manager.
    // Each get call builds a separate fragment.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static AppointmentTimeslotListFragment_Factory create(
      Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new AppointmentTimeslotListFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  /**
   * Lets a caller that already holds the three managers build the fragment directly, without going
   * through any provider.
   */
  public static AppointmentTimeslotListFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new AppointmentTimeslotListFragment(userManager, analyticsManager, apiManager);
  }
}
