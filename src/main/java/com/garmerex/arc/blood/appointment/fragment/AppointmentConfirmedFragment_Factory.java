/*
 * Supplies AppointmentConfirmedFragment instances to Dagger. create keeps four providers, and each
 * get call reads UserManager, ShareIntentFactory, AnalyticsManager and APIManager from them. It
 * passes them to newInstance in that order, which matches the fragment constructor's parameter
 * order. newInstance can be called directly when the four objects are already built.
 */
package com.garmerex.arc.blood.appointment.fragment;

import com.garmerex.arc.blood.ShareIntentFactory;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppointmentConfirmedFragment_Factory implements Factory<AppointmentConfirmedFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ShareIntentFactory> shareIntentFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  /**
   * Private, so instances come only from create; the fields are final and set once here.
   */
  private AppointmentConfirmedFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<ShareIntentFactory> shareIntentFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.shareIntentFactoryProvider = shareIntentFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public AppointmentConfirmedFragment get() {
    // Each call asks every provider again, so each get builds a fresh fragment, and each
    // dependency is shared only as far as its binding makes it.
    return newInstance(userManagerProvider.get(), shareIntentFactoryProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static AppointmentConfirmedFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<ShareIntentFactory> shareIntentFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new AppointmentConfirmedFragment_Factory(userManagerProvider, shareIntentFactoryProvider, analyticsManagerProvider, apiManagerProvider);
  }

  public static AppointmentConfirmedFragment newInstance(UserManager userManager,
      ShareIntentFactory shareIntentFactory, AnalyticsManager analyticsManager,
      APIManager apiManager) {
    return new AppointmentConfirmedFragment(userManager, shareIntentFactory, analyticsManager, apiManager);
  }
}
