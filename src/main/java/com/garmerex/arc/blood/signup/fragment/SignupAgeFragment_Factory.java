/*
 * Dagger Factory for SignupAgeFragment that pulls an AnalyticsManager from its provider on every
 * get() call and passes it to the constructor.
 */
package com.garmerex.arc.blood.signup.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignupAgeFragment_Factory implements Factory<SignupAgeFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SignupAgeFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SignupAgeFragment get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static SignupAgeFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SignupAgeFragment_Factory(analyticsManagerProvider);
  }

  /**
   * Builds the fragment directly from a manager the caller already holds, without going through a
   * provider.
   */
  public static SignupAgeFragment newInstance(AnalyticsManager analyticsManager) {
    return new SignupAgeFragment(analyticsManager);
  }
}
