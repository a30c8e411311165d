/*
 * Declares the entry point, installed in the activity component, through which an
 * AppointmentIneligibleErrorActivity receives its injected members; the single method takes the
 * activity to fill.
 */
package com.garmerex.arc.blood.appointment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AppointmentIneligibleErrorActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AppointmentIneligibleErrorActivity_GeneratedInjector {
  void injectAppointmentIneligibleErrorActivity(
      AppointmentIneligibleErrorActivity appointmentIneligibleErrorActivity);
}
