/*
 * Dagger factory for SignupGeoFencingFragment. create wraps the AnalyticsManager provider, and get
 * reads it and builds a new fragment through newInstance, which calls the injected constructor
 * directly.
 */
package com.garmerex.arc.blood.signup.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignupGeoFencingFragment_Factory implements Factory<SignupGeoFencingFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SignupGeoFencingFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SignupGeoFencingFragment get() {
    // Each call returns a new fragment built with the provider's current AnalyticsManager.
    return newInstance(analyticsManagerProvider.get());
  }

  public static SignupGeoFencingFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SignupGeoFencingFragment_Factory(analyticsManagerProvider);
  }

  public static SignupGeoFencingFragment newInstance(AnalyticsManager analyticsManager) {
    return new SignupGeoFencingFragment(analyticsManager);
  }
}
