/*
 * Declares the entry point, installed in the activity component, through which an
 * AppointmentTimeslotListActivity receives its injected members, here the userManager field.
 */
package com.garmerex.arc.blood.appointment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AppointmentTimeslotListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AppointmentTimeslotListActivity_GeneratedInjector {
  void injectAppointmentTimeslotListActivity(
      AppointmentTimeslotListActivity appointmentTimeslotListActivity);
}
