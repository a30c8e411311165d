/*
 * Builds DeleteAccountFragment instances for Dagger from providers of UserManager,
 * AnalyticsManager and APIManager. The constructor is private, so create is how the factory is
 * obtained. get resolves each provider on every call and passes the values, in constructor order,
 * to newInstance.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteAccountFragment_Factory implements Factory<DeleteAccountFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private DeleteAccountFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public DeleteAccountFragment get() {
    // The argument order must match DeleteAccountFragment's constructor, which takes the user
    // manager, the analytics manager and the API manager in that sequence.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static DeleteAccountFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new DeleteAccountFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  /**
   * Constructs the fragment directly from ready values, bypassing the providers; get uses it too,
   * so both routes share one construction step.
   */
  public static DeleteAccountFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new DeleteAccountFragment(userManager, analyticsManager, apiManager);
  }
}
