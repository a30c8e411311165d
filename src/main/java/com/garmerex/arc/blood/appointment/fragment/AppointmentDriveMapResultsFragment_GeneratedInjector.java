/*
 * Declares the method through which an injector fills an AppointmentDriveMapResultsFragment.
 */
package com.garmerex.arc.blood.appointment.fragment;

public interface AppointmentDriveMapResultsFragment_GeneratedInjector {
  void injectAppointmentDriveMapResultsFragment(
      AppointmentDriveMapResultsFragment appointmentDriveMapResultsFragment);
}
