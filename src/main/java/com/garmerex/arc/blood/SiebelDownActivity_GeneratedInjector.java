/*
 * Hilt entry point installed in the activity component. Through it, the component injects
 * SiebelDownActivity's @Inject fields, which here means analyticsManager.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SiebelDownActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SiebelDownActivity_GeneratedInjector {
  void injectSiebelDownActivity(SiebelDownActivity siebelDownActivity);
}
