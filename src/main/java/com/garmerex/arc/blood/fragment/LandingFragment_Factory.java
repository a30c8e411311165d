/*
 * Supplies LandingFragment instances to Dagger from a provider of AnalyticsManager. create wraps
 * the provider, get pulls one AnalyticsManager from it on each call and passes it to newInstance,
 * which calls the injected constructor.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LandingFragment_Factory implements Factory<LandingFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private LandingFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public LandingFragment get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static LandingFragment_Factory create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LandingFragment_Factory(analyticsManagerProvider);
  }

  /**
   * Builds the fragment from an AnalyticsManager the caller already has, with no provider
   * involved.
   */
  public static LandingFragment newInstance(AnalyticsManager analyticsManager) {
    return new LandingFragment(analyticsManager);
  }
}
