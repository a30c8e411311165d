/*
 * Builds NotificationCentreFragment for Dagger. create stores the two providers; each get call
 * takes an AnalyticsManager and an APIManager from them and hands both to newInstance, which calls
 * the injected constructor. newInstance can also be called directly with instances already in
 * hand.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationCentreFragment_Factory implements Factory<NotificationCentreFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private NotificationCentreFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public NotificationCentreFragment get() {
    // The providers are asked again on every get, so whether instances are shared depends on how
    // they are bound.
    return newInstance(analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static NotificationCentreFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new NotificationCentreFragment_Factory(analyticsManagerProvider, apiManagerProvider);
  }

  public static NotificationCentreFragment newInstance(AnalyticsManager analyticsManager,
      APIManager apiManager) {
    return new NotificationCentreFragment(analyticsManager, apiManager);
  }
}
