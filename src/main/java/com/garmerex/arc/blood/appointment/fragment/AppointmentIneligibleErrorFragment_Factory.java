/*
 * Creates AppointmentIneligibleErrorFragment instances for dependency injection. get() reads the
 * AnalyticsManager provider on each call and passes it to the public constructor, so every call
 * returns a new fragment. create wraps a provider, and newInstance builds a fragment from a ready
 * manager.
 */
package com.garmerex.arc.blood.appointment.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppointmentIneligibleErrorFragment_Factory implements Factory<AppointmentIneligibleErrorFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private AppointmentIneligibleErrorFragment_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AppointmentIneligibleErrorFragment get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static AppointmentIneligibleErrorFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppointmentIneligibleErrorFragment_Factory(analyticsManagerProvider);
  }

  public static AppointmentIneligibleErrorFragment newInstance(AnalyticsManager analyticsManager) {
    return new AppointmentIneligibleErrorFragment(analyticsManager);
  }
}
