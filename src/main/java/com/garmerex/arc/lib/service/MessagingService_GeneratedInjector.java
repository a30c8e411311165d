package com.garmerex.arc.lib.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the service component injects MessagingService's fields.
 */
@OriginatingElement(
    topLevelClass = MessagingService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface MessagingService_GeneratedInjector {
  /**
   * Called once per service instance from Hilt_MessagingService.inject.
   */
  void injectMessagingService(MessagingService messagingService);
}
