/*
 * Builds AppointmentReschedulingFragment instances for Dagger from three providers. create stores
 * the providers, and each get() reads every provider again and hands the values to newInstance.
 * newInstance calls the injected constructor. The constructor is private, so create is the way to
 * obtain a factory.
 */
package com.garmerex.arc.blood.appointment.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppointmentReschedulingFragment_Factory implements Factory<AppointmentReschedulingFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private AppointmentReschedulingFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  // Returns a new fragment on each call, and nothing is cached here.
  @Override
  public AppointmentReschedulingFragment get() {
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static AppointmentReschedulingFragment_Factory create(
      Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new AppointmentReschedulingFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  // Static entry point that skips the providers, for callers that already hold the three managers.
  public static AppointmentReschedulingFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new AppointmentReschedulingFragment(userManager, analyticsManager, apiManager);
  }
}
