/*
 * Supplies AppointmentDayFragment instances to Dagger. create stores an AnalyticsManager provider,
 * and each get reads it and passes the result to newInstance, which calls the fragment's injected
 * constructor.
 */
package com.garmerex.arc.blood.appointment.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppointmentDayFragment_Factory implements Factory<AppointmentDayFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private AppointmentDayFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AppointmentDayFragment get() {
    // Builds a new fragment per call; the provider decides whether the AnalyticsManager is shared.
    return newInstance(analyticsManagerProvider.get());
  }

  public static AppointmentDayFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppointmentDayFragment_Factory(analyticsManagerProvider);
  }

  public static AppointmentDayFragment newInstance(AnalyticsManager analyticsManager) {
    return new AppointmentDayFragment(analyticsManager);
  }
}
