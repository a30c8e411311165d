/*
 * Hilt component method that performs field injection into DevicesActivity.
 */
package com.garmerex.arc.blood;

public interface DevicesActivity_GeneratedInjector {
  void injectDevicesActivity(DevicesActivity devicesActivity);
}
