/*
 * Entry point installed in Hilt's ActivityComponent. Calling injectAppointmentConfirmActivity
 * fills the activity's @Inject field, userManager, from that component.
 */
package com.garmerex.arc.blood.appointment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AppointmentConfirmActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AppointmentConfirmActivity_GeneratedInjector {
  void injectAppointmentConfirmActivity(AppointmentConfirmActivity appointmentConfirmActivity);
}
