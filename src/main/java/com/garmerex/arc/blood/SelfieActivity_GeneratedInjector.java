/*
 * Declares the single method through which a component injects a SelfieActivity.
 */
package com.garmerex.arc.blood;

public interface SelfieActivity_GeneratedInjector {
  void injectSelfieActivity(SelfieActivity selfieActivity);
}
