/*
 * Builds HealthChartFragment instances for dagger's Factory interface. The three providers given
 * to create are stored, and each get() resolves them and hands the values to newInstance, which
 * calls the fragment's constructor. The private constructor makes create the entry point for a
 * factory. newInstance serves callers that already hold the dependencies.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HealthChartFragment_Factory implements Factory<HealthChartFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private HealthChartFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public HealthChartFragment get() {
    // Each call resolves all three providers anew. Whether fragments share the managers depends on
    // how those providers are scoped.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static HealthChartFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new HealthChartFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  public static HealthChartFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new HealthChartFragment(userManager, analyticsManager, apiManager);
  }
}
