/*
 * Builds SignupUsernameFragment for dagger from one AnalyticsManager provider. get pulls a value
 * from it and passes it to the constructor, and newInstance builds from an instance already in
 * hand.
 */
package com.garmerex.arc.blood.signup.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignupUsernameFragment_Factory implements Factory<SignupUsernameFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SignupUsernameFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Returns a new fragment on every call, asking the provider again each time.
   */
  @Override
  public SignupUsernameFragment get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static SignupUsernameFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SignupUsernameFragment_Factory(analyticsManagerProvider);
  }

  public static SignupUsernameFragment newInstance(AnalyticsManager analyticsManager) {
    return new SignupUsernameFragment(analyticsManager);
  }
}
