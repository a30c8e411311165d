/*
 * Dagger factory for SignupFinishFragment that holds providers for the user, analytics and API
 * managers. create wraps the providers, and get reads a current instance from each and passes them
 * to newInstance, which calls the injected constructor directly.
 */
package com.garmerex.arc.blood.signup.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignupFinishFragment_Factory implements Factory<SignupFinishFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private SignupFinishFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public SignupFinishFragment get() {
    // Each call builds a new fragment; whether the managers are shared depends on how their
    // providers are scoped.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static SignupFinishFragment_Factory create(
      Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new SignupFinishFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  // Lets a fragment be built from manager instances already at hand, without going through
  // providers.
  public static SignupFinishFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new SignupFinishFragment(userManager, analyticsManager, apiManager);
  }
}
