/*
 * Hilt entry point in the activity component; its single method performs member injection on a
 * ChangeLocationActivity instance.
 */
package com.garmerex.arc.blood.appointment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChangeLocationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChangeLocationActivity_GeneratedInjector {
  void injectChangeLocationActivity(ChangeLocationActivity activity);
}
