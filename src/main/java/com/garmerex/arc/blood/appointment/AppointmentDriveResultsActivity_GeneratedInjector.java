/*
 * Declares the entry point through which Hilt's activity component injects
 * AppointmentDriveResultsActivity; Hilt_AppointmentDriveResultsActivity casts its component to
 * this interface and calls its single method.
 */
package com.garmerex.arc.blood.appointment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AppointmentDriveResultsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AppointmentDriveResultsActivity_GeneratedInjector {
  void injectAppointmentDriveResultsActivity(AppointmentDriveResultsActivity appointmentDriveResultsActivity);
}
