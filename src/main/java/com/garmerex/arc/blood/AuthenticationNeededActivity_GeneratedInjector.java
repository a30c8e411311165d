/*
 * Hilt's activity component implements this to inject an AuthenticationNeededActivity. Its
 * analyticsManager must be set by the time onCreate sends its tracking state.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the activity component injects AuthenticationNeededActivity's fields.
 */
@OriginatingElement(
    topLevelClass = AuthenticationNeededActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AuthenticationNeededActivity_GeneratedInjector {
  void injectAuthenticationNeededActivity(AuthenticationNeededActivity authenticationNeededActivity);
}
