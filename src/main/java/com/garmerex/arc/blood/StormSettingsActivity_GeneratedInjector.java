/*
 * Hilt entry point installed in the activity component. Its single method lets the component
 * inject the members of a StormSettingsActivity instance at creation.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StormSettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface StormSettingsActivity_GeneratedInjector {
  void injectStormSettingsActivity(StormSettingsActivity stormSettingsActivity);
}
