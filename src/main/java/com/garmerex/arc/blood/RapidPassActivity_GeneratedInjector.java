/*
 * Declares a Hilt entry point in the activity component through which that component injects a
 * RapidPassActivity's @Inject fields.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RapidPassActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RapidPassActivity_GeneratedInjector {
  void injectRapidPassActivity(RapidPassActivity rapidPassActivity);
}
