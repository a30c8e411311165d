/*
 * Dagger factory for SignupNotificationFragment. Each get() takes an AnalyticsManager from the
 * provider and builds a new fragment through newInstance.
 */
package com.garmerex.arc.blood.signup.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("unused")
public final class SignupNotificationFragment_Factory implements Factory<SignupNotificationFragment> {
  /**
   * Provider of the AnalyticsManager, held for the factory's lifetime and queried on every get().
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SignupNotificationFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SignupNotificationFragment get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static SignupNotificationFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SignupNotificationFragment_Factory(analyticsManagerProvider);
  }

  /**
   * Builds the fragment directly from an AnalyticsManager already held.
   */
  public static SignupNotificationFragment newInstance(AnalyticsManager analyticsManager) {
    return new SignupNotificationFragment(analyticsManager);
  }
}
