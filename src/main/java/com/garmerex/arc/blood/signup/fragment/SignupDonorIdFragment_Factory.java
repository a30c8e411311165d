/*
 * Dagger Factory that builds SignupDonorIdFragment, passing the constructor the AnalyticsManager
 * taken from the provider.
 */
package com.garmerex.arc.blood.signup.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignupDonorIdFragment_Factory implements Factory<SignupDonorIdFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SignupDonorIdFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SignupDonorIdFragment get() {
    // Asks the provider for a fresh AnalyticsManager on every call and builds a new fragment with
    // it.
    return newInstance(analyticsManagerProvider.get());
  }

  public static SignupDonorIdFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SignupDonorIdFragment_Factory(analyticsManagerProvider);
  }

  /**
   * Builds the fragment directly from an AnalyticsManager that is already at hand.
   */
  public static SignupDonorIdFragment newInstance(AnalyticsManager analyticsManager) {
    return new SignupDonorIdFragment(analyticsManager);
  }
}
