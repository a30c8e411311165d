/*
 * Declares the single method through which a component injects a SettingsActivity.
 */
package com.garmerex.arc.blood;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
