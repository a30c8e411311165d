/*
 * Hilt component method that performs field injection into ContentActivity.
 */
package com.garmerex.arc.blood;

public interface ContentActivity_GeneratedInjector {
  void injectContentActivity(ContentActivity contentActivity);
}
