/*
 * Hilt entry point in the activity component through which GeofencingMapActivity instances receive
 * their injected dependencies.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GeofencingMapActivity_GeneratedInjector {
  void injectGeofencingMapActivity(GeofencingMapActivity geofencingMapActivity);
}
