/*
 * Declares a Hilt entry point installed in the activity component, whose single method lets that
 * component inject PreferredLanguageActivity's @Inject fields.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PreferredLanguageActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PreferredLanguageActivity_GeneratedInjector {
  void injectPreferredLanguageActivity(PreferredLanguageActivity preferredLanguageActivity);
}
