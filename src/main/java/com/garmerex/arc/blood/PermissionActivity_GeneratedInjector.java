/*
 * Declares a Hilt entry point in the activity component through which that component injects a
 * PermissionActivity's @Inject fields.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PermissionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PermissionActivity_GeneratedInjector {
  void injectPermissionActivity(PermissionActivity permissionActivity);
}
