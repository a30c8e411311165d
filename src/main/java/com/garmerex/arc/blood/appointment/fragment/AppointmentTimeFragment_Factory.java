/*
 * Builds AppointmentTimeFragment instances by taking an AnalyticsManager from the held provider on
 * each get() call and passing it to the fragment's constructor.
 */
package com.garmerex.arc.blood.appointment.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppointmentTimeFragment_Factory implements Factory<AppointmentTimeFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private AppointmentTimeFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AppointmentTimeFragment get() {
    // Each call asks the provider again, so whether fragments share one AnalyticsManager depends
    // on how that provider is bound.
    return newInstance(analyticsManagerProvider.get());
  }

  public static AppointmentTimeFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppointmentTimeFragment_Factory(analyticsManagerProvider);
  }

  public static AppointmentTimeFragment newInstance(AnalyticsManager analyticsManager) {
    return new AppointmentTimeFragment(analyticsManager);
  }
}
