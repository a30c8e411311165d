/*
 * Dagger factory that creates PromotionFragment from a single AnalyticsManager provider.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("rawtypes")
public final class PromotionFragment_Factory implements Factory<PromotionFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private PromotionFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Resolves the provider on each call, so every get returns a new fragment; its promotion
   * arguments still have to be set separately through newBundle.
   */
  @Override
  public PromotionFragment get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static PromotionFragment_Factory create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PromotionFragment_Factory(analyticsManagerProvider);
  }

  /**
   * Constructs the fragment directly from a manager that is already resolved, bypassing the
   * provider.
   */
  public static PromotionFragment newInstance(AnalyticsManager analyticsManager) {
    return new PromotionFragment(analyticsManager);
  }
}
