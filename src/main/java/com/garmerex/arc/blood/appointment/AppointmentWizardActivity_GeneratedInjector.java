/*
 * Declares the entry point, installed in the activity component, through which an
 * AppointmentWizardActivity receives its injected userManager field.
 */
package com.garmerex.arc.blood.appointment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AppointmentWizardActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AppointmentWizardActivity_GeneratedInjector {
  void injectAppointmentWizardActivity(AppointmentWizardActivity appointmentWizardActivity);
}
