/*
 * Supplies ManageAppointmentListFragment instances to Dagger, building each one from three
 * providers for the user, analytics and API managers.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManageAppointmentListFragment_Factory implements Factory<ManageAppointmentListFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private ManageAppointmentListFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  /**
   * Calls every provider again on each call, so each get() returns a new fragment.
   */
  @Override
  public ManageAppointmentListFragment get() {
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  /**
   * Wraps the three providers; because the constructor is private, this is the only way to obtain
   * the factory.
   */
  public static ManageAppointmentListFragment_Factory create(
      Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new ManageAppointmentListFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  /**
   * Builds a fragment directly from ready manager instances, bypassing the providers.
   */
  public static ManageAppointmentListFragment newInstance(UserManager mUserManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new ManageAppointmentListFragment(mUserManager, analyticsManager, apiManager);
  }
}
