/*
 * Hilt entry point in the activity component; its single method performs member injection on a
 * NoAppointmentsAvailableActivity, including its analytics manager.
 */
package com.garmerex.arc.blood.appointment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NoAppointmentsAvailableActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NoAppointmentsAvailableActivity_GeneratedInjector {
  void injectNoAppointmentsAvailableActivity(NoAppointmentsAvailableActivity activity);
}
