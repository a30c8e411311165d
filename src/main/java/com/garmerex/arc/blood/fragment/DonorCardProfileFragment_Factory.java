/*
 * Dagger factory for DonorCardProfileFragment. It holds one provider for each constructor
 * dependency, and get() pulls a value from each and builds a new fragment through newInstance.
 * create() is the only way to obtain a factory, and newInstance also allows direct construction
 * without providers.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DonorCardProfileFragment_Factory implements Factory<DonorCardProfileFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  /**
   * Private, so instances come only from create().
   */
  private DonorCardProfileFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public DonorCardProfileFragment get() {
    // Each call returns a new fragment; whether the managers are shared depends on how the
    // providers are scoped.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static DonorCardProfileFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new DonorCardProfileFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  public static DonorCardProfileFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new DonorCardProfileFragment(userManager, analyticsManager, apiManager);
  }
}
