/*
 * Dagger factory that builds SearchLocationFragment, taking an AnalyticsManager from its provider
 * on each get call.
 */
package com.garmerex.arc.blood.location.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchLocationFragment_Factory implements Factory<SearchLocationFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SearchLocationFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SearchLocationFragment get() {
    // Each call asks the provider again and returns a new fragment.
    return newInstance(analyticsManagerProvider.get());
  }

  public static SearchLocationFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SearchLocationFragment_Factory(analyticsManagerProvider);
  }

  /**
   * Builds the fragment directly from a manager the caller already holds, without a provider.
   */
  public static SearchLocationFragment newInstance(AnalyticsManager analyticsManager) {
    return new SearchLocationFragment(analyticsManager);
  }
}
