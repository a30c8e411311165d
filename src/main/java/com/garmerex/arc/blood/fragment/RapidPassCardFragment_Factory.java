/*
 * Dependency-injection factory for RapidPassCardFragment. create stores providers for the user and
 * analytics managers, and each get call takes one instance from each provider and passes them to
 * the constructor through newInstance.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RapidPassCardFragment_Factory implements Factory<RapidPassCardFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private RapidPassCardFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public RapidPassCardFragment get() {
    // Returns a new fragment on every call; whether the managers are shared depends on the
    // providers' own scoping.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static RapidPassCardFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RapidPassCardFragment_Factory(userManagerProvider, analyticsManagerProvider);
  }

  public static RapidPassCardFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager) {
    return new RapidPassCardFragment(userManager, analyticsManager);
  }
}
