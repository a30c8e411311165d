/*
 * Supplies AppointmentTypeFragment instances for dependency injection. create stores the user and
 * analytics manager providers, and each get call asks both for a value and passes them through
 * newInstance to the fragment's constructor.
 */
package com.garmerex.arc.blood.appointment.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppointmentTypeFragment_Factory implements Factory<AppointmentTypeFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private AppointmentTypeFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AppointmentTypeFragment get() {
    // The user manager is asked first, then the analytics manager, matching the constructor order.
    // Each get call builds a separate fragment.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static AppointmentTypeFragment_Factory create(
      Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppointmentTypeFragment_Factory(userManagerProvider, analyticsManagerProvider);
  }

  /**
   * Builds the fragment from managers the caller already holds, without using any provider.
   */
  public static AppointmentTypeFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager) {
    return new AppointmentTypeFragment(userManager, analyticsManager);
  }
}
