/*
 * Declares the Hilt entry point that injects fields into TeamSearchActivity.
 */
package com.garmerex.arc.blood;

public interface TeamSearchActivity_GeneratedInjector {
  void injectTeamSearchActivity(TeamSearchActivity teamSearchActivity);
}
