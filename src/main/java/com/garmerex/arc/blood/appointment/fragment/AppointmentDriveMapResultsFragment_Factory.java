/*
 * Builds AppointmentDriveMapResultsFragment instances from three providers. get() pulls a
 * UserManager, AnalyticsManager and APIManager from the providers on every call and passes them to
 * the public constructor, so each call returns a new fragment. create wraps the providers, and
 * newInstance builds a fragment from ready objects.
 */
package com.garmerex.arc.blood.appointment.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppointmentDriveMapResultsFragment_Factory implements Factory<AppointmentDriveMapResultsFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private AppointmentDriveMapResultsFragment_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public AppointmentDriveMapResultsFragment get() {
    // Providers are read when get() is called, not when the factory is created.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static AppointmentDriveMapResultsFragment_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new AppointmentDriveMapResultsFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  public static AppointmentDriveMapResultsFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new AppointmentDriveMapResultsFragment(userManager, analyticsManager, apiManager);
  }
}
