/*
 * Dagger factory for SignupPasswordFragment. Each get() pulls an AnalyticsManager from the
 * provider and builds a new fragment through the injected constructor.
 */
package com.garmerex.arc.blood.signup.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("unused")
public final class SignupPasswordFragment_Factory implements Factory<SignupPasswordFragment> {
  /**
   * Provider queried on every get(), so each fragment receives whatever instance the provider
   * returns at that moment.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SignupPasswordFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SignupPasswordFragment get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static SignupPasswordFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SignupPasswordFragment_Factory(analyticsManagerProvider);
  }

  /**
   * Builds the fragment directly from a given AnalyticsManager.
   */
  public static SignupPasswordFragment newInstance(AnalyticsManager analyticsManager) {
    return new SignupPasswordFragment(analyticsManager);
  }
}
