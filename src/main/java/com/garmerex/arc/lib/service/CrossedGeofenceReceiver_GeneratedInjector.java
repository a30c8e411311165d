package com.garmerex.arc.lib.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the singleton component injects CrossedGeofenceReceiver's fields.
 */
@OriginatingElement(
    topLevelClass = CrossedGeofenceReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface CrossedGeofenceReceiver_GeneratedInjector {
  /**
   * Called from the receiver's base class inject, which makes sure it runs only once per instance.
   */
  void injectCrossedGeofenceReceiver(CrossedGeofenceReceiver crossedGeofenceReceiver);
}
