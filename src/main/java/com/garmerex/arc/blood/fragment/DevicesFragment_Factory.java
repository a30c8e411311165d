/*
 * Builds DevicesFragment instances for Dagger from three providers. create only stores the
 * providers. Each get call asks every provider for a value and passes the values to newInstance,
 * so each call makes a new fragment. newInstance also lets callers pass the managers directly,
 * without providers.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DevicesFragment_Factory implements Factory<DevicesFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private DevicesFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public DevicesFragment get() {
    // Providers are resolved in the constructor's parameter order: user manager, analytics
    // manager, then API manager.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static DevicesFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new DevicesFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  public static DevicesFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new DevicesFragment(userManager, analyticsManager, apiManager);
  }
}
