/*
 * Declares the single method through which a component injects a RapidPassCardActivity.
 */
package com.garmerex.arc.blood;

public interface RapidPassCardActivity_GeneratedInjector {
  void injectRapidPassCardActivity(RapidPassCardActivity rapidPassCardActivity);
}
