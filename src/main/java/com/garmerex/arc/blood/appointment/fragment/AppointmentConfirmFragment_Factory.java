/*
 * Supplies AppointmentConfirmFragment instances to Dagger. create keeps providers for UserManager,
 * AnalyticsManager and APIManager, and each get call reads all three and passes them to
 * newInstance, which calls the fragment's constructor in that order.
 */
package com.garmerex.arc.blood.appointment.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppointmentConfirmFragment_Factory implements Factory<AppointmentConfirmFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  /**
   * Private, so instances are made only through create.
   */
  private AppointmentConfirmFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public AppointmentConfirmFragment get() {
    // The providers are read on every call, so whether two fragments share a manager depends on
    // how that provider was bound, not on this class.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static AppointmentConfirmFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new AppointmentConfirmFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  /**
   * Usable without providers when the managers are already at hand.
   */
  public static AppointmentConfirmFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new AppointmentConfirmFragment(userManager, analyticsManager, apiManager);
  }
}
