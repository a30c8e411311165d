package com.garmerex.arc.lib.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the singleton component injects UpdateGeofencesReceiver's fields.
 */
@OriginatingElement(
    topLevelClass = UpdateGeofencesReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface UpdateGeofencesReceiver_GeneratedInjector {
  /**
   * Receivers get no component of their own; they are injected from the application's singleton
   * component.
   */
  void injectUpdateGeofencesReceiver(UpdateGeofencesReceiver updateGeofencesReceiver);
}
