/*
 * Builds ManageAppointmentFragment for Dagger. create stores one provider for each of the four
 * dependencies, and every get() reads each provider and passes the values through newInstance to
 * the fragment's injected constructor.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.blood.ShareIntentFactory;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManageAppointmentFragment_Factory implements Factory<ManageAppointmentFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ShareIntentFactory> shareIntentFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  /**
   * Private, so instances are made only through create.
   */
  private ManageAppointmentFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<ShareIntentFactory> shareIntentFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.shareIntentFactoryProvider = shareIntentFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ManageAppointmentFragment get() {
    // The providers are read on every call rather than at construction, so whether instances are
    // shared depends on the providers.
    return newInstance(userManagerProvider.get(), shareIntentFactoryProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static ManageAppointmentFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<ShareIntentFactory> shareIntentFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new ManageAppointmentFragment_Factory(userManagerProvider, shareIntentFactoryProvider, analyticsManagerProvider, apiManagerProvider);
  }

  /**
   * Gives callers that already hold the four dependencies a way to build the fragment without
   * providers.
   */
  public static ManageAppointmentFragment newInstance(UserManager userManager,
      ShareIntentFactory shareIntentFactory, AnalyticsManager analyticsManager,
      APIManager apiManager) {
    return new ManageAppointmentFragment(userManager, shareIntentFactory, analyticsManager, apiManager);
  }
}
