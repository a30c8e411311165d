/*
 * Hilt's activity component implements this to inject a BiometricPermissionActivity. Its
 * userManager must be set before a tap on the enable button, which calls userManager.logout().
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the activity component injects BiometricPermissionActivity's fields.
 */
@OriginatingElement(
    topLevelClass = BiometricPermissionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BiometricPermissionActivity_GeneratedInjector {
  void injectBiometricPermissionActivity(BiometricPermissionActivity biometricPermissionActivity);
}
