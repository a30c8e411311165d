/*
 * Dagger Factory for SignupEmailFragment that holds one provider for each constructor argument,
 * AnalyticsManager and APIManager. get() draws a value from each provider and passes them to
 * newInstance in the constructor's order, analytics first. create() only wraps the providers; no
 * fragment is built until get() is called.
 */
package com.garmerex.arc.blood.signup.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignupEmailFragment_Factory implements Factory<SignupEmailFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private SignupEmailFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public SignupEmailFragment get() {
    // Both providers are queried on every call, so each fragment receives whatever instances those
    // providers return at that moment.
    return newInstance(analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static SignupEmailFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    return new SignupEmailFragment_Factory(analyticsManagerProvider, apiManagerProvider);
  }

  public static SignupEmailFragment newInstance(AnalyticsManager analyticsManager,
      APIManager apiManager) {
    // The argument order matches the fragment constructor: AnalyticsManager first, then
    // APIManager.
    return new SignupEmailFragment(analyticsManager, apiManager);
  }
}
