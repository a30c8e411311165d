/*
 * Supplies DiagnosticsFragment instances for Dagger. create keeps the user and API manager
 * providers, and get resolves both on every call and builds a new fragment through newInstance.
 * newInstance also serves callers that already hold the managers.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DiagnosticsFragment_Factory implements Factory<DiagnosticsFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private DiagnosticsFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public DiagnosticsFragment get() {
    // User manager first and API manager second, matching the constructor.
    return newInstance(userManagerProvider.get(), apiManagerProvider.get());
  }

  public static DiagnosticsFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new DiagnosticsFragment_Factory(userManagerProvider, apiManagerProvider);
  }

  public static DiagnosticsFragment newInstance(UserManager userManager, APIManager apiManager) {
    return new DiagnosticsFragment(userManager, apiManager);
  }
}
