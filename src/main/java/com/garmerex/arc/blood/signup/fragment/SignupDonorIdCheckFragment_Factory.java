/*
 * Dagger Factory for SignupDonorIdCheckFragment that pulls an AnalyticsManager from its provider
 * on every get() call and passes it to the constructor.
 */
package com.garmerex.arc.blood.signup.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignupDonorIdCheckFragment_Factory implements Factory<SignupDonorIdCheckFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SignupDonorIdCheckFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SignupDonorIdCheckFragment get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static SignupDonorIdCheckFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SignupDonorIdCheckFragment_Factory(analyticsManagerProvider);
  }

  /**
   * Builds the fragment directly from a manager the caller already holds, without going through
   * the provider.
   */
  public static SignupDonorIdCheckFragment newInstance(AnalyticsManager analyticsManager) {
    return new SignupDonorIdCheckFragment(analyticsManager);
  }
}
