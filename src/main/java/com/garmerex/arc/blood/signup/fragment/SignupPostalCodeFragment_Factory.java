/*
 * Builds SignupPostalCodeFragment for dagger from two providers. get pulls an AnalyticsManager and
 * an APIManager and passes them to the fragment's constructor. create wraps the providers, and
 * newInstance builds from ready instances.
 */
package com.garmerex.arc.blood.signup.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignupPostalCodeFragment_Factory implements Factory<SignupPostalCodeFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private SignupPostalCodeFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  /**
   * Every call asks both providers again and returns a new fragment; whether the managers are
   * shared depends on how the providers are scoped.
   */
  @Override
  public SignupPostalCodeFragment get() {
    return newInstance(analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static SignupPostalCodeFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new SignupPostalCodeFragment_Factory(analyticsManagerProvider, apiManagerProvider);
  }

  /**
   * Builds the fragment directly from instances already in hand, without going through providers.
   */
  public static SignupPostalCodeFragment newInstance(AnalyticsManager analyticsManager,
      APIManager apiManager) {
    return new SignupPostalCodeFragment(analyticsManager, apiManager);
  }
}
