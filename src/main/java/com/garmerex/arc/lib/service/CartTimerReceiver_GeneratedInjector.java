package com.garmerex.arc.lib.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the singleton component injects CartTimerReceiver's fields.
 */
@OriginatingElement(
    topLevelClass = CartTimerReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface CartTimerReceiver_GeneratedInjector {
  /**
   * Called from the receiver's base class inject, which makes sure it runs only once per instance.
   */
  void injectCartTimerReceiver(CartTimerReceiver cartTimerReceiver);
}
