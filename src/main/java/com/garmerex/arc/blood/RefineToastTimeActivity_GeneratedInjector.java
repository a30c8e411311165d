/*
 * Declares the single method through which a component injects a RefineToastTimeActivity.
 */
package com.garmerex.arc.blood;

public interface RefineToastTimeActivity_GeneratedInjector {
  void injectRefineToastTimeActivity(RefineToastTimeActivity refineToastTimeActivity);
}
