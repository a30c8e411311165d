/*
 * Declares a Hilt entry point installed in the activity component, whose single method lets that
 * component inject the @Inject members of a PasswordResetActivity instance.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PasswordResetActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PasswordResetActivity_GeneratedInjector {
  void injectPasswordResetActivity(PasswordResetActivity passwordResetActivity);
}
