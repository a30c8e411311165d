/*
 * Supplies AppointmentDriveListResultsFragment instances to Dagger. create keeps providers for
 * UserManager, AnalyticsManager and APIManager, and each get call reads all three and hands them
 * to newInstance, which calls the fragment's constructor with them in that order.
 */
package com.garmerex.arc.blood.appointment.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppointmentDriveListResultsFragment_Factory implements Factory<AppointmentDriveListResultsFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  /**
   * Private, so the factory is built only through create.
   */
  private AppointmentDriveListResultsFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public AppointmentDriveListResultsFragment get() {
    // The providers are queried on each call, so every get builds a new fragment, while whether
    // the managers are shared depends on their bindings.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static AppointmentDriveListResultsFragment_Factory create(
      Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new AppointmentDriveListResultsFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  /**
   * Lets callers build the fragment directly from managers they already have.
   */
  public static AppointmentDriveListResultsFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new AppointmentDriveListResultsFragment(userManager, analyticsManager, apiManager);
  }
}
