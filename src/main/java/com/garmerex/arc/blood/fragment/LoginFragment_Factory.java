/*
 * Dagger factory that builds LoginFragment from providers for UserManager, AnalyticsManager and
 * APIManager. Each get() call reads all three providers and passes their values to newInstance,
 * which calls the fragment's constructor. The constructor is private, so create() is the only way
 * to obtain a factory.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginFragment_Factory implements Factory<LoginFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private LoginFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public LoginFragment get() {
    // The providers are read in constructor-parameter order on every call, so each fragment gets
    // the values the providers supply at that moment.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static LoginFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    return new LoginFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  // Lets callers that already hold the three managers build the fragment directly, without
  // providers.
  public static LoginFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new LoginFragment(userManager, analyticsManager, apiManager);
  }
}
