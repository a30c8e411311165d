/*
 * Dagger factory that builds a SignupNameFragment, pulling an AnalyticsManager from the provider
 * on each get() and passing it to the injected constructor.
 */
package com.garmerex.arc.blood.signup.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("unused")
public final class SignupNameFragment_Factory implements Factory<SignupNameFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SignupNameFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SignupNameFragment get() {
    // Each call builds a new fragment instance.
    return newInstance(analyticsManagerProvider.get());
  }

  public static SignupNameFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SignupNameFragment_Factory(analyticsManagerProvider);
  }

  /**
   * Lets callers build the fragment directly with an AnalyticsManager they already hold.
   */
  public static SignupNameFragment newInstance(AnalyticsManager analyticsManager) {
    return new SignupNameFragment(analyticsManager);
  }
}
