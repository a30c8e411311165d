/*
 * Builds AppointmentDriveResultsPager objects for dependency injection from three providers.
 * create only stores the providers. Each get() asks every provider for a value and passes them to
 * newInstance, which calls the injectable constructor, so every get() returns a new pager. The
 * argument order of newInstance matches the constructor and must change along with it.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.blood.appointment.fragment.AppointmentDriveListResultsFragment;
import com.garmerex.arc.blood.appointment.fragment.AppointmentDriveMapResultsFragment;
import com.garmerex.arc.lib.di.DefaultFragmentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppointmentDriveResultsPager_Factory implements Factory<AppointmentDriveResultsPager> {
  private final Provider<AppointmentDriveListResultsFragment> appointmentDriveListResultsFragmentProvider;

  private final Provider<AppointmentDriveMapResultsFragment> appointmentDriveMapResultsFragmentProvider;

  private final Provider<DefaultFragmentFactory> defaultFragmentFactoryProvider;

  /**
   * Private, so instances are made only through create.
   */
  private AppointmentDriveResultsPager_Factory(
      Provider<AppointmentDriveListResultsFragment> appointmentDriveListResultsFragmentProvider,
      Provider<AppointmentDriveMapResultsFragment> appointmentDriveMapResultsFragmentProvider,
      Provider<DefaultFragmentFactory> defaultFragmentFactoryProvider) {
    this.appointmentDriveListResultsFragmentProvider = appointmentDriveListResultsFragmentProvider;
    this.appointmentDriveMapResultsFragmentProvider = appointmentDriveMapResultsFragmentProvider;
    this.defaultFragmentFactoryProvider = defaultFragmentFactoryProvider;
  }

  @Override
  public AppointmentDriveResultsPager get() {
    // The providers are read on each call, not at creation, so the values used are whatever they
    // return when get() runs.
    return newInstance(appointmentDriveListResultsFragmentProvider.get(), appointmentDriveMapResultsFragmentProvider.get(), defaultFragmentFactoryProvider.get());
  }

  public static AppointmentDriveResultsPager_Factory create(
      Provider<AppointmentDriveListResultsFragment> appointmentDriveListResultsFragmentProvider,
      Provider<AppointmentDriveMapResultsFragment> appointmentDriveMapResultsFragmentProvider,
      Provider<DefaultFragmentFactory> defaultFragmentFactoryProvider) {
    return new AppointmentDriveResultsPager_Factory(appointmentDriveListResultsFragmentProvider, appointmentDriveMapResultsFragmentProvider, defaultFragmentFactoryProvider);
  }

  /**
   * A static path that needs no providers; it makes no checks and forwards its arguments as given.
   */
  public static AppointmentDriveResultsPager newInstance(
      AppointmentDriveListResultsFragment appointmentDriveListResultsFragment,
      AppointmentDriveMapResultsFragment appointmentDriveMapResultsFragment,
      DefaultFragmentFactory defaultFragmentFactory) {
    return new AppointmentDriveResultsPager(appointmentDriveListResultsFragment, appointmentDriveMapResultsFragment, defaultFragmentFactory);
  }
}
