/*
 * Builds BloodJourneyListFragment instances for dependency injection from three providers of a
 * user manager, an analytics manager and an API manager. create wraps the providers in a factory,
 * and each get call asks every provider for its value and builds a new fragment through
 * newInstance, which can also be called directly with managers already at hand.
 */
package com.garmerex.arc.blood.journey.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BloodJourneyListFragment_Factory implements Factory<BloodJourneyListFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  /**
   * The constructor is private, so a factory can only be obtained through create.
   */
  private BloodJourneyListFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public BloodJourneyListFragment get() {
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static BloodJourneyListFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    return new BloodJourneyListFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  public static BloodJourneyListFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new BloodJourneyListFragment(userManager, analyticsManager, apiManager);
  }
}
