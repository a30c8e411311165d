/*
 * Hilt entry point in the activity component; its single method performs member injection on a
 * ChangeDateActivity.
 */
package com.garmerex.arc.blood.appointment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChangeDateActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChangeDateActivity_GeneratedInjector {
  void injectChangeDateActivity(ChangeDateActivity activity);
}
